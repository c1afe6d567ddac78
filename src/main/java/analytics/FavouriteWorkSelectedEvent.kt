/*
 * Singleton analytics event favourite_work_selected, reported against the settings screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteWorkSelectedEvent : AnalyticsEvent(
    name = "favourite_work_selected",
    screenId = "settings"
)
