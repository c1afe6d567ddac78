package errors

/**
 * Why a step on a booking failed.
 */
data class BookingError(val message: String)
