package bookingrepository

import bookingmodel.Booking
import result.DataResult

/** Gives the passenger's active booking. */
interface ActiveBookingRepository {
    fun getActiveBooking(): DataResult<Booking>
}
