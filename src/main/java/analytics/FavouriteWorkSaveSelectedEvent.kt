/*
 * Singleton analytics event favourite_work_save_selected, reported against the favourite_edit
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteWorkSaveSelectedEvent : AnalyticsEvent(
    name = "favourite_work_save_selected",
    screenId = "favourite_edit"
)
