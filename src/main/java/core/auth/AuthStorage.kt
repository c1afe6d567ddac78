package core.auth

import android.content.SharedPreferences

/**
 * Where the tokens and the session's expiry live: one SharedPreferences file. A stored access
 * token makes the user authenticated; [clear] signs them out.
 */
class AuthStorage(private val prefs: SharedPreferences) : TokenStore, SessionStore, AuthStateStore {

    override fun token(): Outcome<String> =
        prefs.getString(ACCESS_TOKEN, null)?.let { Outcome.Success(it) }
            ?: Outcome.Failure(IllegalStateException("no access token"))

    override fun isExpired(): Outcome<Boolean> =
        if (prefs.contains(EXPIRES_AT)) Outcome.Success(System.currentTimeMillis() >= prefs.getLong(EXPIRES_AT, 0))
        else Outcome.Failure(IllegalStateException("no session"))

    override fun state(): AuthStatus =
        if (prefs.getString(ACCESS_TOKEN, null) != null) AuthStatus.Authenticated else AuthStatus.Unauthenticated

    fun refreshToken(): String? = prefs.getString(REFRESH_TOKEN, null)

    /**
     * Keeps the tokens of a sign-in or a refresh; the session ends [expiresInSeconds] from now, or
     * has no known end when that is null.
     */
    fun save(accessToken: String, refreshToken: String?, expiresInSeconds: Long?) {
        val editor = prefs.edit().putString(ACCESS_TOKEN, accessToken).putString(REFRESH_TOKEN, refreshToken)
        if (expiresInSeconds != null) editor.putLong(EXPIRES_AT, System.currentTimeMillis() + expiresInSeconds * 1000)
        else editor.remove(EXPIRES_AT)
        editor.apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val EXPIRES_AT = "expires_at"
    }
}
