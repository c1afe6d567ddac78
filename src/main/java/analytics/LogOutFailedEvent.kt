/*
 * Singleton analytics event log_out_failed, reported from source user_profile.
 */
package analytics

import event.AnalyticsEvent

internal object LogOutFailedEvent : AnalyticsEvent(
    code = "log_out_failed",
    source = "user_profile"
)
