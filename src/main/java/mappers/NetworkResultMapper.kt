package mappers

import errors.DataError
import network.NetworkResponse
import result.DataResult

/** A success with a body keeps it; anything else is a failure. */
fun <T> NetworkResponse<T>.toDataResult(): DataResult<T> = when (this) {
    is NetworkResponse.Success -> body?.let { DataResult.Success(it) } ?: DataResult.Failure(DataError("empty body"))
    is NetworkResponse.Error -> DataResult.Failure(error.toDataError())
    is NetworkResponse.NetworkFailure -> DataResult.Failure(DataError(cause.message ?: "network failure"))
}
