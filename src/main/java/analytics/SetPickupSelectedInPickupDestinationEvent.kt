package analytics

import tracking.AnalyticsEvent

/**
 * The pickup field was selected on the pickup and destination screen.
 */
object SetPickupSelectedInPickupDestinationEvent : AnalyticsEvent(
    name = "set_pickup_selected",
    screenId = "pickup_destination"
)
