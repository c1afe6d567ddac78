package app.ratingsubmit

import app.errors.DomainError
import app.ratingsource.RideToRateStore
import app.result.ActionResult
import network.ApiClient
import network.NetworkResponse

/**
 * Sends the rating of the store's ride to the API; once it is accepted the ride has no rating left
 * to give.
 */
class ApiRatingSubmitter(
    private val api: ApiClient<RatingApi>,
    private val rides: RideToRateStore
) : RatingSubmitter {

    override suspend fun submit(rating: Float, comment: String): ActionResult {
        val ride = rides.rideToRate ?: return ActionResult.Failure(DomainError("No ride to rate"))
        return when (api.call { api.service.rateBooking(ride.id, RatingRequestBody(rating, comment)) }) {
            is NetworkResponse.Success -> {
                rides.rideToRate = null
                ActionResult.Success
            }
            else -> ActionResult.Failure(DomainError("Unable to send rating"))
        }
    }
}
