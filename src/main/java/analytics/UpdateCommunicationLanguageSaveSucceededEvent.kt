/*
 * Singleton analytics event update_communication_language_save_succeeded, reported against the
 * update_communication_language screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageSaveSucceededEvent : AnalyticsEvent(
    name = "update_communication_language_save_succeeded",
    screenId = "update_communication_language"
)
