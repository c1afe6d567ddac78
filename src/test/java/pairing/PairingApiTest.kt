package pairing

import com.icabbi.core.data.model.pairing.CreatePairingIntentRequestBody
import com.icabbi.core.data.model.pairing.PairingIntentResponse
import com.icabbi.core.data.model.pairing.ValidatePairingIntentRequestBody
import core.auth.AuthStorage
import core.auth.authenticatedHttpClient
import kotlinx.coroutines.runBlocking
import network.ApiClient
import network.NetworkResponse
import network.NetworkSettings
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PairingApiTest {

    @Test
    fun fourCallsReachTheirPathsWithTheirBodies() = runBlocking {
        val server = MockWebServer()
        val storage = AuthStorage(RuntimeEnvironment.getApplication().getSharedPreferences("auth", 0))
        storage.save("a1", "r1", 3600)
        val settings = NetworkSettings(apiBaseUrl = server.url("/").toString())
        val api = ApiClient.create(PairingApi::class.java, settings, authenticatedHttpClient(storage, settings))
        server.enqueue(MockResponse().setBody("""[{"reference":"REF1","driverName":"Ann"}]"""))
        server.enqueue(MockResponse().setBody("""{"id":"p1"}"""))
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setBody("""{"id":"p1","status":"paired"}"""))

        val info = api.call { api.service.getPairingInfo("REF1") } as NetworkResponse.Success
        assertEquals("Ann", info.body!!.single().driverName)
        api.call { api.service.createPairingIntent(CreatePairingIntentRequestBody("REF1")) }
        assertEquals(NetworkResponse.Success(null), api.call { api.service.requestPairingCode("p1") })
        assertEquals(NetworkResponse.Success(PairingIntentResponse("p1", "paired")), api.call { api.service.validatePairingIntent("p1", ValidatePairingIntentRequestBody("1234")) })

        assertEquals(
            listOf(
                "GET /v1/pairing-info?reference=REF1 ", """POST /v1/pairing-intents {"reference":"REF1"}""",
                "POST /v1/pairing-intents/p1/code ", """POST /v1/pairing-intents/p1/validate {"code":"1234"}"""
            ),
            List(4) { server.takeRequest().run { "$method $path ${body.readUtf8()}" } }
        )
        server.shutdown()
    }
}
