/*
 * Singleton analytics event log_out_succeeded, reported from source user_profile.
 */
package analytics

import event.AnalyticsEvent

internal object LogOutSucceededEvent : AnalyticsEvent(
    code = "log_out_succeeded",
    source = "user_profile"
)
