package network

import java.io.IOException

/**
 * How one API call ended: a 2xx answer with its body (null when it had none), an error answer, or
 * no answer at all.
 */
sealed class NetworkResponse<out T> {
    data class Success<out T>(val body: T?) : NetworkResponse<T>()
    data class Error(val error: ApiError) : NetworkResponse<Nothing>()
    data class NetworkFailure(val cause: IOException) : NetworkResponse<Nothing>()
}

/** An error answer: its HTTP status and the message its JSON body gave, if any. */
data class ApiError(val code: Int, val message: String?)
