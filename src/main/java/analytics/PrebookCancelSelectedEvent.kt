/*
 * Singleton analytics event prebook_cancel_selected, reported from source booking_history_details.
 */
package analytics

import event.AnalyticsEvent

internal object PrebookCancelSelectedEvent : AnalyticsEvent(
    code = "prebook_cancel_selected",
    source = "booking_history_details"
)
