package app.bookingdata

import app.data.FetchResult
import bookingmodel.Booking

/**
 * Gives the booking a confirmation screen shows.
 */
interface BookingRepository {
    suspend fun getBooking(): FetchResult<Booking>
}
