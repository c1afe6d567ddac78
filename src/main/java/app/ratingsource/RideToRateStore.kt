package app.ratingsource

import app.data.FetchResult
import app.ratingsubmit.RatingApi
import bookingmodel.Booking
import network.ApiClient
import network.NetworkResponse

/**
 * The app's one store of the ride to rate: set when a ride ends, cleared once its rating is sent.
 */
class RideToRateStore(private val api: ApiClient<RatingApi>? = null) : RideToRateProvider {
    @Volatile
    var rideToRate: Booking? = null

    /** An ask while no ride is held takes the API's ride that waits for its rating. */
    override suspend fun getRideToRate(): FetchResult<Booking> {
        if (rideToRate == null) api?.let { (it.call { it.service.getRideToRate() } as? NetworkResponse.Success)?.body?.let { ride -> rideToRate = ride } }
        return rideToRate?.let { FetchResult.Success(it) } ?: FetchResult.Empty
    }
}
