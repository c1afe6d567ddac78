package analytics

import tracking.AnalyticsEvent

/**
 * The booking-in-progress chip was tapped on the booking map.
 */
object BookingInProgressSelectedEvent : AnalyticsEvent(
    name = "booking_in_progress_selected",
    screenId = "booking"
)
