package analytics

import tracking.AnalyticsEvent

/**
 * The pickup marker was tapped on the booking map.
 */
object SetPickupSelectedInBookingEvent : AnalyticsEvent(
    name = "set_pickup_selected",
    screenId = "booking"
)
