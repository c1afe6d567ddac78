/*
 * Declares one suspending operation that takes an analytics event and handles it.
 */
package app.analytics

import tracking.AnalyticsEvent

interface AnalyticsEventTracker {
    suspend fun track(event: AnalyticsEvent)
}
