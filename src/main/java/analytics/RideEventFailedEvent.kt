package analytics

import tracking.AnalyticsEvent

/**
 * A ride event failed on the pre-booking confirmation, which reports its events under
 * booking_history_details.
 */
object RideEventFailedEvent : AnalyticsEvent(
    name = "ride_event_failed",
    screenId = "booking_history_details"
)
