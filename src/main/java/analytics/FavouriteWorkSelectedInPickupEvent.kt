package analytics

import tracking.AnalyticsEvent

/**
 * Pickup-screen variant of FavouriteWorkSelectedEvent, which reports under settings.
 */
object FavouriteWorkSelectedInPickupEvent : AnalyticsEvent(
    name = "favourite_work_selected",
    screenId = "pickup"
)
