/*
 * Singleton analytics event contact_support_succeeded, reported against the
 * booking_history_details screen.
 */
package analytics

import tracking.AnalyticsEvent

object ContactSupportSucceededEvent : AnalyticsEvent(
    name = "contact_support_succeeded",
    screenId = "booking_history_details"
)
