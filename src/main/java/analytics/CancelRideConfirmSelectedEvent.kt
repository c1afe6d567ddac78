/*
 * Singleton analytics event cancel_ride_confirm_selected, reported against the
 * booking_history_details screen.
 */
package analytics

import tracking.AnalyticsEvent

object CancelRideConfirmSelectedEvent : AnalyticsEvent(
    name = "cancel_ride_confirm_selected",
    screenId = "booking_history_details"
)
