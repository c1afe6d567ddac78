/*
 * Singleton analytics event favourite_work_save_selected, reported from source favourite_add.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddWorkSaveSelectedEvent : AnalyticsEvent(
    code = "favourite_work_save_selected",
    source = "favourite_add"
)
