/*
 * Singleton analytics event for resending verification email, reported from user_profile.
 */
package analytics

import event.AnalyticsEvent

internal object ResendVerificationEmailSelectedEvent : AnalyticsEvent(
    code = "resend_verificaton_email_selected",
    source = "user_profile"
)
