/*
 * Singleton analytics event contact_support_failed, reported against the booking_history_details
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object ContactSupportFailedEvent : AnalyticsEvent(
    name = "contact_support_failed",
    screenId = "booking_history_details"
)
