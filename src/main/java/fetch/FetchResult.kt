package fetch

import bookingmodel.Booking

/**
 * A fetched booking, or none.
 */
sealed class FetchResult {
    data class Success(val booking: Booking) : FetchResult()
    object Empty : FetchResult()
}
