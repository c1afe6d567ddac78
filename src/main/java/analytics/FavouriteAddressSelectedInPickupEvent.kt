package analytics

import tracking.AnalyticsEvent

/**
 * Pickup-screen variant of FavouriteAddressSelectedEvent, which reports under settings.
 */
object FavouriteAddressSelectedInPickupEvent : AnalyticsEvent(
    name = "favourite_address_selected",
    screenId = "pickup"
)
