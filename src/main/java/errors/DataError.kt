package errors

/** Why a data call failed; [code] is the HTTP status when the server answered. */
data class DataError(val message: String, val code: Int? = null)
