/*
 * Singleton analytics event add_calendar_succeeded, reported from source booking_history_details.
 */
package analytics

import event.AnalyticsEvent

internal object AddCalendarSucceededEvent : AnalyticsEvent(
    code = "add_calendar_succeeded",
    source = "booking_history_details"
)
