/*
 * Singleton analytics event booking_history_cancelled_viewed, reported from source
 * booking_history.
 */
package analytics

import event.AnalyticsEvent

internal object BookingHistoryCancelledViewedEvent : AnalyticsEvent(
    code = "booking_history_cancelled_viewed",
    source = "booking_history"
)
