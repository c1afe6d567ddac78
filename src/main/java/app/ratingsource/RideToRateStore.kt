package app.ratingsource

import app.data.FetchResult
import bookingmodel.Booking

/**
 * The app's one store of the ride to rate: set when a ride ends, cleared once its rating is sent.
 */
class RideToRateStore : RideToRateProvider {
    @Volatile
    var rideToRate: Booking? = null

    override suspend fun getRideToRate(): FetchResult<Booking> =
        rideToRate?.let { FetchResult.Success(it) } ?: FetchResult.Empty
}
