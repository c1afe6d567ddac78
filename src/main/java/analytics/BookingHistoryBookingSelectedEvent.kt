/*
 * Singleton analytics event booking_history_booking_selected, reported from source
 * booking_history.
 */
package analytics

import event.AnalyticsEvent

internal object BookingHistoryBookingSelectedEvent : AnalyticsEvent(
    code = "booking_history_booking_selected",
    source = "booking_history"
)
