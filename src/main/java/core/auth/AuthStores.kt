package core.auth

/** The access token that calls carry. */
interface TokenStore {
    fun token(): Outcome<String>
}

/** Whether the access token's session has run out. */
interface SessionStore {
    fun isExpired(): Outcome<Boolean>
}

/** Whether a user is signed in. */
interface AuthStateStore {
    fun state(): AuthStatus
}
