/*
 * Singleton analytics event update_email_save_selected, reported against the user_profile screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateEmailSaveSelectedEvent : AnalyticsEvent(
    name = "update_email_save_selected",
    screenId = "user_profile"
)
