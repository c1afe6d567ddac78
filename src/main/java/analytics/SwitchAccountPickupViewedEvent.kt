package analytics

import tracking.AnalyticsEvent

/**
 * The switch-account chip was shown on the pickup screen.
 */
object SwitchAccountPickupViewedEvent : AnalyticsEvent(
    name = "switch_account_viewed",
    screenId = "pickup"
)
