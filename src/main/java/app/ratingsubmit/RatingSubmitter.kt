package app.ratingsubmit

import app.result.ActionResult

/**
 * Sends the passenger's rating and comment for the ride to rate.
 */
interface RatingSubmitter {
    suspend fun submit(rating: Float, comment: String): ActionResult
}
