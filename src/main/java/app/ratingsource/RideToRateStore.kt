package app.ratingsource

import app.data.FetchResult
import app.ratingsubmit.RatingApi
import bookingmodel.Booking
import network.ApiClient
import network.NetworkResponse

/**
 * The app's one store of the ride to rate: set when a ride ends, cleared once its rating is sent.
 */
class RideToRateStore(private var api: ApiClient<RatingApi>? = null) : RideToRateProvider {
    @Volatile
    var rideToRate: Booking? = null

    /** The first ask, as the app starts, takes the API's ride that waits for its rating. */
    override suspend fun getRideToRate(): FetchResult<Booking> {
        api?.let { api = null; (it.call { it.service.getRideToRate() } as? NetworkResponse.Success)?.body?.let { ride -> rideToRate = ride } }
        return rideToRate?.let { FetchResult.Success(it) } ?: FetchResult.Empty
    }
}
