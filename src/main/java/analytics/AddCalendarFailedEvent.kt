/*
 * Singleton analytics event add_calendar_failed, reported from source booking_history_details.
 */
package analytics

import event.AnalyticsEvent

internal object AddCalendarFailedEvent : AnalyticsEvent(
    code = "add_calendar_failed",
    source = "booking_history_details"
)
