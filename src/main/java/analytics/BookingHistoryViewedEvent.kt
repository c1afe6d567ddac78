/*
 * Singleton analytics event booking_history_viewed, reported from source booking_history, without
 * payload.
 */
package analytics

import event.AnalyticsEvent

internal object BookingHistoryViewedEvent : AnalyticsEvent(
    code = "booking_history_viewed",
    source = "booking_history"
)
