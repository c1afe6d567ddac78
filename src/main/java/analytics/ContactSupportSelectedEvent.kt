/*
 * Singleton analytics event contact_support_selected, reported against the booking_history_details
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object ContactSupportSelectedEvent : AnalyticsEvent(
    name = "contact_support_selected",
    screenId = "booking_history_details"
)
