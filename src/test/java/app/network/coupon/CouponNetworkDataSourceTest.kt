package app.network.coupon

import com.icabbi.core.data.model.coupon.CouponRequestBody
import core.auth.AuthStorage
import core.auth.authenticatedHttpClient
import domain.CouponInfo
import errors.DataError
import kotlinx.coroutines.runBlocking
import network.ApiClient
import network.NetworkSettings
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.DataResult

@RunWith(RobolectricTestRunner::class)
class CouponNetworkDataSourceTest {
    private val server = MockWebServer()
    private val source by lazy {
        val storage = AuthStorage(RuntimeEnvironment.getApplication().getSharedPreferences("auth", 0))
        storage.save("a1", "r1", 3600)
        val settings = NetworkSettings(apiBaseUrl = server.url("/").toString())
        CouponNetworkDataSource(ApiClient.create(CouponApi::class.java, settings, authenticatedHttpClient(storage, settings)))
    }

    @Test
    fun fetchesAPageOfCoupons() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"id":"c1","code":"SAVE10","description":"10% off"}]"""))
        assertEquals(DataResult.Success(listOf(CouponInfo("c1", "SAVE10", "10% off"))), source.fetchCoupons(2, 20, null, "o1"))
        assertEquals("/v1/coupons?page=2&maxPerPage=20&offerId=o1", server.takeRequest().path)
        server.shutdown()
    }

    @Test
    fun redeemsACode() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"id":"c2","code":"WELCOME"}]"""))
        assertEquals(DataResult.Success(listOf(CouponInfo("c2", "WELCOME", null))), source.createCoupon(CouponRequestBody("WELCOME")))
        val request = server.takeRequest()
        assertEquals("POST /v2/coupons {\"code\":\"WELCOME\"}", "${request.method} ${request.path} ${request.body.readUtf8()}")
        server.shutdown()
    }

    @Test
    fun emptyBodyErrorAnswerAndNetworkFailureEachFail() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals(DataResult.Failure(DataError("network response error - invalid null response body")), source.fetchCoupons(1, 10, "active", null))
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"message":"Coupon expired"}"""))
        assertEquals(DataResult.Failure(DataError("Coupon expired", 422)), source.createCoupon(CouponRequestBody("OLD")))
        server.shutdown()
        assertEquals(DataResult.Failure(DataError("network error - unable to fetch coupons")), source.fetchCoupons(1, 10, null, null))
        assertEquals(DataResult.Failure(DataError("network error - unable to redeem code")), source.createCoupon(CouponRequestBody("X")))
    }
}
