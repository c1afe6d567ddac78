/*
 * Singleton analytics event update_email_save_failed, reported against the user_profile screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateEmailSaveFailedEvent : AnalyticsEvent(
    name = "update_email_save_failed",
    screenId = "user_profile"
)
