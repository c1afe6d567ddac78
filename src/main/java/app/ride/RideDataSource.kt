/*
 * Suspending loads for the active booking, the ride info and the booking offer.
 */
package app.ride

import result.CompletableResult
import ridemodel.RideInfo

interface RideDataSource {
    suspend fun loadActiveBooking(): CompletableResult
    suspend fun loadRideInfo(): RideInfo
    suspend fun loadBookingOffer(): CompletableResult
}
