/*
 * Singleton analytics event log_out_selected, reported from source user_profile.
 */
package analytics

import event.AnalyticsEvent

internal object LogOutSelectedEvent : AnalyticsEvent(
    code = "log_out_selected",
    source = "user_profile"
)
