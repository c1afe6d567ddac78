package analytics

import tracking.AnalyticsEvent

/**
 * Pickup-screen variant of FavouriteHomeSelectedEvent, which reports under settings.
 */
object FavouriteHomeSelectedInPickupEvent : AnalyticsEvent(
    name = "favourite_home_selected",
    screenId = "pickup"
)
