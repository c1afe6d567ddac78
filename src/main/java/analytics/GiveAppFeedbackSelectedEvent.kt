/*
 * Singleton analytics event give_app_feedback_selected, reported from source about.
 */
package analytics

import event.AnalyticsEvent

internal object GiveAppFeedbackSelectedEvent : AnalyticsEvent(
    code = "give_app_feedback_selected",
    source = "about"
)
