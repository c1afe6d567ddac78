/*
 * Singleton analytics event update_communication_language_save_selected, reported against the
 * update_communication_language screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageSaveSelectedEvent : AnalyticsEvent(
    name = "update_communication_language_save_selected",
    screenId = "update_communication_language"
)
