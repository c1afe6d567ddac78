/*
 * Singleton analytics event booking_history_prebooking_selected, reported from source
 * booking_history.
 */
package analytics

import event.AnalyticsEvent

internal object BookingHistoryPrebookingSelectedEvent : AnalyticsEvent(
    code = "booking_history_prebooking_selected",
    source = "booking_history"
)
