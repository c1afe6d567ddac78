package core.auth

import logging.AppLogger

/** Ends the session: the stored tokens go, so the user has to sign in again. */
class LogoutUseCase(private val storage: AuthStorage) {

    suspend operator fun invoke(reason: LogoutReason) {
        AppLogger.log("LogoutUseCase", "logout: $reason")
        storage.clear()
    }
}
