/*
 * Checks that the coupon network source turns each kind of failure into DataResult.Failure. One
 * answer is queued per call on a MockWebServer: an empty 204, then a 422 with a JSON message, then
 * no server at all. The 422 case must also carry its status code.
 */
package app.network.coupon

import com.icabbi.core.data.model.coupon.CouponRequestBody
import core.auth.AuthStorage
import core.auth.authenticatedHttpClient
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
    /**
     * Built lazily, so it is first made at the first call, after a response is queued. Tokens are
     * saved first so the authenticated client has an access token to send.
     */
    private val source by lazy {
        val storage = AuthStorage(RuntimeEnvironment.getApplication().getSharedPreferences("auth", 0))
        storage.save("a1", "r1", 3600)
        val settings = NetworkSettings(apiBaseUrl = server.url("/").toString())
        CouponNetworkDataSource(ApiClient.create(CouponApi::class.java, settings, authenticatedHttpClient(storage, settings)))
    }

    @Test
    fun emptyBodyErrorAnswerAndNetworkFailureEachFail() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals(DataResult.Failure(DataError("network response error - invalid null response body")), source.fetchCoupons(1, 10, "active", null))
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"message":"Coupon expired"}"""))
        assertEquals(DataResult.Failure(DataError("Coupon expired", 422)), source.createCoupon(CouponRequestBody("OLD")))
        // After shutdown nothing listens, so both calls fail at the network level, and each
        // reports its own call-specific message.
        server.shutdown()
        assertEquals(DataResult.Failure(DataError("network error - unable to fetch coupons")), source.fetchCoupons(1, 10, null, null))
        assertEquals(DataResult.Failure(DataError("network error - unable to redeem code")), source.createCoupon(CouponRequestBody("X")))
    }
}
