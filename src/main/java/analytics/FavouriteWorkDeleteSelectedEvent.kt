/*
 * Singleton analytics event favourite_work_delete_selected, reported against the favourite_edit
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteWorkDeleteSelectedEvent : AnalyticsEvent(
    name = "favourite_work_delete_selected",
    screenId = "favourite_edit"
)
