/*
 * Singleton analytics event booking_history_details_viewed, reported from source
 * booking_history_details.
 */
package analytics

import event.AnalyticsEvent

internal object BookingHistoryDetailsViewedEvent : AnalyticsEvent(
    code = "booking_history_details_viewed",
    source = "booking_history_details")
