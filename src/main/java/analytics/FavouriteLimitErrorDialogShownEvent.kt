package analytics

import tracking.AnalyticsEvent

/**
 * The favourite-limit error dialog on the address fields, whereas FavouriteLimitDialogViewedEvent
 * reports it under favourite_add.
 */
object FavouriteLimitErrorDialogShownEvent : AnalyticsEvent(
    name = "favourite_limit_dialog_viewed",
    screenId = "pickup_destination"
)
