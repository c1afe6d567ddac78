/*
 * Emits favourite_address_save_selected from favourite_add; the edit-screen event shares this
 * code.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddAddressSaveSelectedEvent : AnalyticsEvent(
    code = "favourite_address_save_selected",
    source = "favourite_add"
)
