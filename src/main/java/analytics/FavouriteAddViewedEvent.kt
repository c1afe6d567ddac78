/*
 * Singleton analytics event favourite_add_viewed, reported from source favourite_add, without
 * payload.
 */
package analytics

import event.AnalyticsEvent

internal object FavouriteAddViewedEvent : AnalyticsEvent(
    code = "favourite_add_viewed",
    source = "favourite_add"
)
