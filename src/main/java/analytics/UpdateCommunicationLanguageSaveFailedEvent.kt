/*
 * Singleton analytics event update_communication_language_save_failed, reported against the
 * update_communication_language screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageSaveFailedEvent : AnalyticsEvent(
    name = "update_communication_language_save_failed",
    screenId = "update_communication_language"
)
