/*
 * Singleton analytics event update_communication_language_viewed, reported against the
 * update_communication_language screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageViewedEvent : AnalyticsEvent(
    name = "update_communication_language_viewed",
    screenId = "update_communication_language"
)
