package analytics

import tracking.AnalyticsEvent

/**
 * The destination field was selected on the pickup and destination screen.
 */
object SetDestinationSelectedInPickupDestinationEvent : AnalyticsEvent(
    name = "set_destination_selected",
    screenId = "pickup_destination"
)
