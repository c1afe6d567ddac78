/*
 * Singleton analytics event favourite_home_selected, reported against the settings screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteHomeSelectedEvent : AnalyticsEvent(
    name = "favourite_home_selected",
    screenId = "settings"
)
