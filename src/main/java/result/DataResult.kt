package result

import errors.DataError

/** The outcome of a data call: its value, or the error it failed with. */
sealed class DataResult<out T> {
    data class Success<out T>(val value: T) : DataResult<T>()
    data class Failure(val error: DataError) : DataResult<Nothing>()
}
