/*
 * Emits favourite_address_save_selected from favourite_edit; the add-screen event shares this
 * code.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteEditAddressSaveSelectedEvent : AnalyticsEvent(
    code = "favourite_address_save_selected",
    source = "favourite_edit"
)
