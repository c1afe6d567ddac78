package core.auth

import com.google.gson.JsonParser
import java.io.IOException
import network.NetworkSettings
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Trades the refresh token for new tokens at the sign-in server's token endpoint. When the server
 * refuses the refresh token the stored tokens are cleared; a network failure keeps them.
 */
class TokenRefresher(
    private val settings: NetworkSettings,
    private val httpClient: OkHttpClient,
    private val storage: AuthStorage
) {

    /** A null [refreshToken] refreshes with the stored one. */
    suspend fun refresh(refreshToken: String?): Outcome<Unit> {
        val token = refreshToken ?: storage.refreshToken()
            ?: return Outcome.Failure(IllegalStateException("no refresh token"))
        val request = Request.Builder()
            .url(settings.authServerUrl.toHttpUrl().resolve("connect/token")!!)
            .post(
                FormBody.Builder()
                    .add("grant_type", "refresh_token")
                    .add("refresh_token", token)
                    .add("client_id", settings.authClientId)
                    .build()
            )
            .build()
        return try {
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    if (response.code in 400..499) storage.clear()
                    return Outcome.Failure(IOException("token refresh refused: ${response.code}"))
                }
                val json = JsonParser.parseString(response.body!!.string()).asJsonObject
                storage.save(
                    accessToken = json.get("access_token").asString,
                    refreshToken = json.get("refresh_token")?.asString ?: token,
                    expiresInSeconds = json.get("expires_in")?.asLong
                )
                Outcome.Success(Unit)
            }
        } catch (e: IOException) {
            Outcome.Failure(e)
        }
    }
}
