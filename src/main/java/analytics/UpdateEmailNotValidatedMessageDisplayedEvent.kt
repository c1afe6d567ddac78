/*
 * Singleton analytics event update_email_not_validated_message_displayed, reported against the
 * user_profile screen.
 */
package analytics

import tracking.AnalyticsEvent

object UpdateEmailNotValidatedMessageDisplayedEvent : AnalyticsEvent(
    name = "update_email_not_validated_message_displayed",
    screenId = "user_profile"
)
