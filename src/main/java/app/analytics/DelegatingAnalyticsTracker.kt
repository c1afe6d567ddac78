/*
 * Forwards each event to the tracking use case without touching its properties.
 */
package app.analytics

import tracking.AnalyticsEvent
import tracking.TrackAnalyticsEventUseCase

class DelegatingAnalyticsTracker(
    private val trackEventUseCase: TrackAnalyticsEventUseCase
) : AnalyticsEventTracker {

    override suspend fun track(event: AnalyticsEvent) {
        trackEventUseCase(event)
    }
}
