package app.ratingsource

import app.data.FetchResult
import app.ratingsubmit.RatingApi
import bookingmodel.Booking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.ApiClient
import network.NetworkResponse

/**
 * The app's one store of the ride to rate: set when a ride ends, or at the start from the API's ride
 * that waits for its rating, cleared once its rating is sent.
 */
class RideToRateStore : RideToRateProvider {
    @Volatile
    var rideToRate: Booking? = null
    private var fetch: Job? = null

    /** Fetches the API's ride to rate; asks for the ride to rate wait for it. */
    fun fetch(scope: CoroutineScope, api: ApiClient<RatingApi>) {
        fetch = scope.launch(Dispatchers.IO) {
            (api.call { api.service.getRideToRate() } as? NetworkResponse.Success)?.body?.let { rideToRate = it }
        }
    }

    override suspend fun getRideToRate(): FetchResult<Booking> {
        fetch?.join()
        return rideToRate?.let { FetchResult.Success(it) } ?: FetchResult.Empty
    }
}
