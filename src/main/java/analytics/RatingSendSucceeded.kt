package analytics

import tracking.AnalyticsEvent

/**
 * Success outcome of sending a ride rating.
 */
object RatingSendSucceeded : AnalyticsEvent(
    name = "rating_send_succeeded",
    screenId = "ride_rating"
)
