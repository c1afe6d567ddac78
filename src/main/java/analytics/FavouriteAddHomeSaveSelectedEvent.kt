/*
 * Emits favourite_home_save_selected from favourite_add; only the source distinguishes it from
 * editing.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddHomeSaveSelectedEvent : AnalyticsEvent(
    code = "favourite_home_save_selected",
    source = "favourite_add"
)
