/*
 * Singleton analytics event favourite_limit_dialog_viewed, reported against the favourite_add
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteLimitDialogViewedEvent : AnalyticsEvent(
    name = "favourite_limit_dialog_viewed",
    screenId = "favourite_add"
)
