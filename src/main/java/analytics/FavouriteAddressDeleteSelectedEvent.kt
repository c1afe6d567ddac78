/*
 * Singleton analytics event favourite_address_delete_selected, reported from source
 * favourite_edit.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddressDeleteSelectedEvent : AnalyticsEvent(
    code = "favourite_address_delete_selected",
    source = "favourite_edit"
)
