/*
 * Emits favourite_home_save_selected from favourite_edit; only the source distinguishes it from
 * adding.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteEditHomeSaveSelectedEvent : AnalyticsEvent(
    code = "favourite_home_save_selected",
    source = "favourite_edit"
)
