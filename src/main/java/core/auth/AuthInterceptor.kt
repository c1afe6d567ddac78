/*
 * Guards every outgoing call on auth state: a non-authenticated state logs out and returns a
 * locally built 401 without touching the network. Otherwise it refreshes tokens first if the
 * session reports expiry, attaches the current access token as a bearer header, and after the
 * response refreshes and retries once on a 401 or expiry. Both refresh checks run inside
 * synchronized blocks on this instance, so concurrent calls take turns deciding and refreshing.
 * runBlocking bridges the suspending refresh and logout into the blocking interceptor thread.
 */
package core.auth

import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

public class AuthInterceptor(
    private val tokenStore: TokenStore,
    private val sessionStore: SessionStore,
    private val authState: AuthStateStore,
    private val tokenRefresher: TokenRefresher,
    private val logoutUseCase: LogoutUseCase
) : Interceptor {

    @Suppress("ReturnCount")
    override fun intercept(chain: Interceptor.Chain): Response {
        // The short-circuit response has an empty body, so callers can read and close it like a
        // real reply.
        if (authState.state() !is AuthStatus.Authenticated) {
            logout()
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                .message("Not authenticated.")
                .body("".toResponseBody())
                .build()
        }

        synchronized(this) {
            // Passing null means only session expiry can trigger this pre-flight refresh.
            if (shouldRefreshToken(null)) {
                runBlocking(Dispatchers.IO) {
                    refreshTokens()
                }
            }
        }

        // The token is read after any refresh, so it picks up a new one; a null or empty token
        // sends the request without the header.
        val request = withBearerToken(
            request = chain.request(),
            bearerToken = currentAccessToken()
        )

        val response = chain.proceed(request)

        // The lock also covers the retry's network call, so retries from different threads run one
        // at a time.
        synchronized(this) {
            if (shouldRefreshToken(response)) {
                runBlocking(Dispatchers.IO) {
                    refreshTokens()
                }

                // Retry once with the refreshed token; log out if it is still rejected.
                val bearerToken = currentAccessToken()
                // With no token after refreshing, the user is logged out and the original rejected
                // response is returned below.
                if (bearerToken != null) {
                    val newRequest = withBearerToken(
                        request = chain.request(),
                        bearerToken = bearerToken
                    )
                    // The first response is closed before the second call so its body and
                    // connection are released.
                    response.close()
                    val newResponse = chain.proceed(newRequest)
                    // A 401 on the retry, or the session still reporting expiry even with a 200,
                    // triggers logout; the retry response is returned in every case.
                    if (shouldRefreshToken(newResponse)) {
                        logout()
                    }
                    return newResponse
                } else {
                    logout()
                }
            }
            return response
        }
    }

    private fun withBearerToken(request: Request, bearerToken: String?): Request {
        return if (bearerToken.isNullOrEmpty()) request
        else request.newBuilder().header("Authorization", "Bearer $bearerToken").build()
    }

    /**
     * Any outcome other than Success gives null.
     */
    private fun currentAccessToken(): String? = (tokenStore.token() as? Outcome.Success)?.value

    private fun logout() {
        runBlocking(Dispatchers.IO) {
            logoutUseCase(LogoutReason.Unauthorized)
        }
    }

    /**
     * A 401 takes precedence. Otherwise the result follows session expiry: a 200 with isExpired
     * Success(true) gives true, and a non-Success outcome counts as not expired.
     */
    private fun shouldRefreshToken(response: Response?): Boolean {
        if (response?.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return true
        }
        val outcome = sessionStore.isExpired()
        return if (outcome is Outcome.Success) {
            outcome.value
        } else {
            false
        }
    }

    private suspend fun refreshTokens() {
        tokenRefresher.refresh(null)
    }
}
