/*
 * Singleton analytics event with code about_viewed, reported from source about.
 */
package analytics

import event.AnalyticsEvent

internal object AboutViewedEvent : AnalyticsEvent(
    code = "about_viewed",
    source = "about"
)
