/*
 * Adapts the active booking store to BookingRepository by turning its DataResult into a
 * FetchResult: success keeps the booking, failure keeps its error, and Empty is never returned.
 */
package app.bookingdata

import app.data.FetchResult
import bookingmodel.Booking
import bookingrepository.ActiveBookingRepository
import result.DataResult

/**
 * The booking of the app's active booking store.
 */
class ActiveBookingSource(private val store: ActiveBookingRepository) : BookingRepository {
    override suspend fun getBooking(): FetchResult<Booking> = when (val result = store.getActiveBooking()) {
        is DataResult.Success -> FetchResult.Success(result.value)
        is DataResult.Failure -> FetchResult.Error(result.error)
    }
}
