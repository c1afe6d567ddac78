/*
 * Singleton analytics event privacy_policy_selected, reported from source about.
 */
package analytics

import event.AnalyticsEvent

internal object PrivacyPolicySelectedEvent : AnalyticsEvent(
    code = "privacy_policy_selected",
    source = "about"
)
