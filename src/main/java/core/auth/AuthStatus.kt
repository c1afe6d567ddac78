package core.auth

/** Whether a user is signed in. */
sealed class AuthStatus {
    object Authenticated : AuthStatus()
    object Unauthenticated : AuthStatus()
}

/** Why a session ended. */
enum class LogoutReason { Unauthorized }
