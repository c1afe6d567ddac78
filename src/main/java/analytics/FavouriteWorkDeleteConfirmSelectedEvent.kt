/*
 * Singleton analytics event favourite_work_delete_confirm_selected, reported against the
 * favourite_edit screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteWorkDeleteConfirmSelectedEvent : AnalyticsEvent(
    name = "favourite_work_delete_confirm_selected",
    screenId = "favourite_edit"
)
