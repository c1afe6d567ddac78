/*
 * Singleton analytics event favourite_edit_viewed, reported against the favourite_edit screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteEditViewedEvent : AnalyticsEvent(
    name = "favourite_edit_viewed",
    screenId = "favourite_edit"
)
