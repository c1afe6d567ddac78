/*
 * Singleton analytics event favourite_address_delete_confirm_selected, reported from source
 * favourite_edit.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddressDeleteConfirmSelectedEvent : AnalyticsEvent(
    code = "favourite_address_delete_confirm_selected",
    source = "favourite_edit"
)
