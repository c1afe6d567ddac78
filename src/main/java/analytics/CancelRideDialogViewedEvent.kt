/*
 * Singleton analytics event cancel_ride_dialog_viewed, reported against the
 * booking_history_details screen.
 */
package analytics

import tracking.AnalyticsEvent

object CancelRideDialogViewedEvent : AnalyticsEvent(
    name = "cancel_ride_dialog_viewed",
    screenId = "booking_history_details"
)
