/*
 * Singleton analytics event booking_history_prebooking_details_viewed, reported from
 * booking_history_details.
 */
package analytics

import event.AnalyticsEvent

internal object BookingHistoryPrebookingDetailsViewedEvent : AnalyticsEvent(
    code = "booking_history_prebooking_details_viewed",
    source = "booking_history_details"
)
