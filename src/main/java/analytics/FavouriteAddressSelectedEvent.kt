/*
 * Singleton analytics event favourite_address_selected, reported from source settings, without
 * payload.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddressSelectedEvent : AnalyticsEvent(
    code = "favourite_address_selected",
    source = "settings"
)
