package analytics

import tracking.AnalyticsEvent

/**
 * Sent when a good rating asks the passenger to rate the app in the store.
 */
object AppRatingPromptRequestedEvent : AnalyticsEvent(
    name = "app_rating_prompt_requested",
    screenId = "ride_rating"
)
