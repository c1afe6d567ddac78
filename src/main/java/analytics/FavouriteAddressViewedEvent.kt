/*
 * Singleton analytics event favourite_address_viewed, reported from source favourite_address.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddressViewedEvent : AnalyticsEvent(
    code = "favourite_address_viewed",
    source = "favourite_address"
)
