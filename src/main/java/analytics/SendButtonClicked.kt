package analytics

import tracking.AnalyticsEvent

/**
 * The rating's send button was tapped, before the rating is sent.
 */
object SendButtonClicked : AnalyticsEvent(
    name = "rating_send_selected",
    screenId = "ride_rating"
)
