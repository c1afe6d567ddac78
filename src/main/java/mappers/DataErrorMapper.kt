package mappers

import errors.DataError
import network.ApiError

/** The server's message when it gave one, else the status. */
fun ApiError.toDataError(): DataError = DataError(message ?: "network error - http $code", code)
