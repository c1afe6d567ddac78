/*
 * Singleton analytics event favourite_home_delete_confirm_selected, reported against the
 * favourite_edit screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouriteHomeDeleteConfirmSelectedEvent : AnalyticsEvent(
    name = "favourite_home_delete_confirm_selected",
    screenId = "favourite_edit"
)
