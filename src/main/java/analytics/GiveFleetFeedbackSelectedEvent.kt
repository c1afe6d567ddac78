/*
 * Singleton analytics event give_fleet_feedback_selected, reported from source about.
 */
package analytics

import event.AnalyticsEvent

internal object GiveFleetFeedbackSelectedEvent : AnalyticsEvent(
    code = "give_fleet_feedback_selected",
    source = "about"
)
