/*
 * Builds a cancellation_option_submitted event from booking_history_details, with a payload
 * holding the chosen option's code and the reason text.
 */
package analytics

import cancellation.CancellationReason
import event.AnalyticsEvent
import event.AnalyticsPayload

internal data class HistoryConfirmationCancellationReasonSubmittedEvent(
    val cancellationReason: CancellationReason
) : AnalyticsEvent(
    code = "cancellation_option_submitted",
    source = "booking_history_details",
    payload = AnalyticsPayload(cancellationReason.option.code, cancellationReason.reason)
)
