package repository

import fetch.FetchResult

/** Gives the passenger's current booking. */
interface BookingRepository {
    suspend fun getCurrentBooking(): FetchResult
}
