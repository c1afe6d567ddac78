/*
 * Singleton analytics event update_email_save_succeeded, reported against the user_profile screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateEmailSaveSucceededEvent : AnalyticsEvent(
    name = "update_email_save_succeeded",
    screenId = "user_profile"
)
