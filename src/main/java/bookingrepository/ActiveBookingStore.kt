package bookingrepository

import bookingmodel.Booking
import errors.DataError
import result.DataResult

/**
 * The app's one store of the active booking: set when a booking becomes active, cleared with
 * null when it ends.
 */
class ActiveBookingStore : ActiveBookingRepository {
    @Volatile
    var activeBooking: Booking? = null

    override fun getActiveBooking(): DataResult<Booking> =
        activeBooking?.let { DataResult.Success(it) } ?: DataResult.Failure(DataError("no active booking"))
}
