package analytics

import tracking.AnalyticsEvent

/**
 * Failure outcome of sending a ride rating.
 */
object RatingSendFailed : AnalyticsEvent(
    name = "rating_send_failed",
    screenId = "ride_rating"
)
