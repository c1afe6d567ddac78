/*
 * Singleton analytics event favourite_home_delete_selected, reported against the favourite_edit
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteHomeDeleteSelectedEvent : AnalyticsEvent(
    name = "favourite_home_delete_selected",
    screenId = "favourite_edit"
)
