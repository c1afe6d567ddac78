/*
 * Singleton analytics event cancellation_option_viewed, reported from source
 * booking_history_details.
 */
package analytics

import event.AnalyticsEvent

internal object CancellationOptionViewedEvent : AnalyticsEvent(
    code = "cancellation_option_viewed",
    source = "booking_history_details"
)
