/*
 * Singleton analytics event add_calendar_selected, reported from source booking_history_details.
 */
package analytics

import event.AnalyticsEvent

internal object AddCalendarSelectedEvent : AnalyticsEvent(
    code = "add_calendar_selected",
    source = "booking_history_details"
)
