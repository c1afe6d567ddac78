/*
 * Singleton analytics event user_profile_viewed, reported from source user_profile.
 */
package analytics

import event.AnalyticsEvent

internal object UserProfileViewedEvent : AnalyticsEvent(
    code = "user_profile_viewed",
    source = "user_profile"
)
