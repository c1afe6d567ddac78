package core.auth

/** A lookup in the auth stores: its value, or why there is none. */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()
    data class Failure(val error: Throwable) : Outcome<Nothing>()
}
