/*
 * Singleton analytics event booking_history_prebookings_viewed, reported from source
 * booking_history.
 */
package analytics

import event.AnalyticsEvent

internal object BookingHistoryPrebookingsViewedEvent : AnalyticsEvent(
    code = "booking_history_prebookings_viewed",
    source = "booking_history"
)
