/*
 * Singleton analytics event update_name_failed, reported against the update_name_screen screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateNameFailedEvent : AnalyticsEvent(
    name = "update_name_failed",
    screenId = "update_name_screen"
)
