package app.result

/**
 * The result of a load: its data, or the error that stopped it.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val data: T) : Outcome<T>()
    data class Failure(val error: Throwable? = null) : Outcome<Nothing>()
}
