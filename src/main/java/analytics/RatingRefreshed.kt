package analytics

import tracking.AnalyticsEvent

/**
 * The ride to rate was loaded again.
 */
object RatingRefreshed : AnalyticsEvent(
    name = "rating_refreshed",
    screenId = "ride_rating"
)
