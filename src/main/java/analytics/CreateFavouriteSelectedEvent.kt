/*
 * Singleton analytics event create_favourite_selected, reported from source settings, without
 * payload.
 */
package analytics

import event.AnalyticsEvent

internal object CreateFavouriteSelectedEvent : AnalyticsEvent(
    code = "create_favourite_selected",
    source = "settings"
)
