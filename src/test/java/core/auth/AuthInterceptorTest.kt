/*
 * Checks the client built by authenticatedHttpClient against one MockWebServer that serves both
 * the API and the token endpoint. AuthStorage keeps the tokens in the "auth" shared preferences.
 * Each test seeds it with save(access, refresh, expiry) and queues responses in the order the
 * client should send requests. The get helper calls v1/features and returns only the status code.
 * The cases are a bearer header when signed in, and a local 401 without network when signed out.
 * They also cover a refresh before the call when expired, and a retry after a 401 that signs out
 * if refused. The last case is a sign-out without retry when the refresh itself fails.
 */
package core.auth

import backend.StandInServer
import network.NetworkSettings
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private val server = MockWebServer()
    private val storage = AuthStorage(RuntimeEnvironment.getApplication().getSharedPreferences("auth", 0))
    /**
     * This token response is reused by several tests; it issues access "new" and refresh "r2".
     */
    private val tokens = MockResponse().setBody("""{"access_token":"new","refresh_token":"r2","expires_in":3600}""")

    @After
    fun tearDown() = server.shutdown()

    /** A call through the API's client; this server is both the API and the sign-in server. */
    private fun get(url: String = server.url("/").toString()) = authenticatedHttpClient(storage, NetworkSettings(url, url))
        .newCall(Request.Builder().url(url + "v1/features").build()).execute().code

    @Test
    fun signedInCallCarriesBearerToken() {
        storage.save("a1", "r1", 3600)
        server.enqueue(MockResponse())
        assertEquals(200, get())
        assertEquals("Bearer a1", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun signedOutCallGetsLocal401WithoutReachingServer() {
        // With nothing saved, the client answers 401 itself, and no request reaches the server.
        assertEquals(401, get())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun expiredSessionRefreshesBeforeTheCall() {
        // A negative expiry makes the saved token already expired, so the refresh goes out first.
        storage.save("old", "r1", -1)
        server.enqueue(tokens)
        server.enqueue(MockResponse())
        assertEquals(200, get())
        val refresh = server.takeRequest()
        assertEquals("/connect/token", refresh.path)
        // The refresh is a form body carrying refresh token r1 and the client id.
        assertEquals("grant_type=refresh_token&refresh_token=r1&client_id=passenger-app", refresh.body.readUtf8())
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun refusedRetryLogsOut() {
        storage.save("old", "r1", 3600)
        // The order is: the API refuses, the refresh succeeds, and the retry with "Bearer new" is
        // refused again, so storage ends signed out.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(tokens)
        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals(401, get())
        // The refused call and the refresh are skipped to reach the retry.
        repeat(2) { server.takeRequest() }
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        assertEquals(AuthStatus.Unauthenticated, storage.state())
    }

    @Test
    fun expiredTokenOfTheStandInIsRefreshedAndRetried() {
        // Port 0 lets the system pick free ports; the seeded maps make "old" the token refreshed
        // by "r1", so the call needs a refresh and a retry.
        val standIn = StandInServer().start("http://localhost:0/", "http://localhost:0/")
        standIn.accessTokens["old"] = 0
        standIn.refreshTokens["r1"] = "old"
        storage.save("old", "r1", 3600)
        assertEquals(200, get("http://localhost:${standIn.servers[0].address.port}/"))
        // The refresh must have replaced the stored refresh token.
        assertNotEquals("r1", storage.refreshToken())
        standIn.stop()
    }

    @Test
    fun refusedRefreshLeavesNoTokenSoNoRetryAndLogout() {
        storage.save("old", "r1", 3600)
        server.enqueue(MockResponse().setResponseCode(401))
        // A 400 from the token endpoint yields no new token, so only two requests reach the server
        // and storage signs out.
        server.enqueue(MockResponse().setResponseCode(400))
        assertEquals(401, get())
        assertEquals(2, server.requestCount)
        assertEquals(AuthStatus.Unauthenticated, storage.state())
    }
}
