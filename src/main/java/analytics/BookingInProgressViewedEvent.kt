package analytics

import tracking.AnalyticsEvent

/**
 * The booking-in-progress chip was shown on the booking map.
 */
object BookingInProgressViewedEvent : AnalyticsEvent(
    name = "booking_in_progress_viewed",
    screenId = "booking"
)
