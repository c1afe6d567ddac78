package bookingrepository

import bookingmodel.Booking
import errors.DataError
import fetch.FetchResult
import persistence.BookingSaver
import repository.BookingRepository
import result.DataResult
import results.SaveResult

/**
 * The app's one store of the active booking: set when a booking becomes active, cleared with
 * null when it ends. The current booking is the active one.
 */
class ActiveBookingStore : ActiveBookingRepository, BookingRepository, BookingSaver {
    @Volatile
    var activeBooking: Booking? = null

    override fun getActiveBooking(): DataResult<Booking> =
        activeBooking?.let { DataResult.Success(it) } ?: DataResult.Failure(DataError("no active booking"))

    override suspend fun getCurrentBooking(): FetchResult =
        activeBooking?.let { FetchResult.Success(it) } ?: FetchResult.Empty

    override suspend fun save(booking: Booking): SaveResult {
        activeBooking = booking
        return SaveResult.Success
    }
}
