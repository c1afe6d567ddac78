package analytics

import tracking.AnalyticsEvent

/**
 * The destination marker was tapped on the booking map.
 */
object SetDestinationSelectedInBookingEvent : AnalyticsEvent(
    name = "set_destination_selected",
    screenId = "booking"
)
