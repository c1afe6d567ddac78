package result

/** A loaded value, or the error that kept it from loading. */
sealed class DataResult<out T> {
    data class Success<out T>(val value: T) : DataResult<T>()
    data class Failure(val error: Any) : DataResult<Nothing>()
}
