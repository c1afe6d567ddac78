/*
 * Singleton analytics event favourites_settings_viewed, reported against the settings screen.
 */
package analytics

import tracking.AnalyticsEvent

object FavouritesSettingsViewedEvent : AnalyticsEvent(
    name = "favourites_settings_viewed",
    screenId = "settings"
)
