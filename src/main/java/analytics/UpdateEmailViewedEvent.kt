/*
 * Singleton analytics event update_email_viewed, reported against the user_profile screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateEmailViewedEvent : AnalyticsEvent(
    name = "update_email_viewed",
    screenId = "user_profile"
)
