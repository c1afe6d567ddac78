package results

import errors.BookingError

/**
 * Whether a booking was saved.
 */
sealed class SaveResult {
    object Success : SaveResult()
    data class Failure(val error: BookingError) : SaveResult()
}
