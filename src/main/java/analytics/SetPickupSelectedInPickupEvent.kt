package analytics

import tracking.AnalyticsEvent

/**
 * The pickup was set from the selection marker on the pickup screen.
 */
object SetPickupSelectedInPickupEvent : AnalyticsEvent(
    name = "set_pickup_selected",
    screenId = "pickup"
)
