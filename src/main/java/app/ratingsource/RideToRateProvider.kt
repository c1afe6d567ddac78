package app.ratingsource

import app.data.FetchResult
import bookingmodel.Booking

/**
 * Gives the finished ride that the passenger has not rated yet.
 */
interface RideToRateProvider {
    suspend fun getRideToRate(): FetchResult<Booking>
}
