package persistence

import bookingmodel.Booking
import results.SaveResult

/** Saves a changed booking. */
interface BookingSaver {
    suspend fun save(booking: Booking): SaveResult
}
