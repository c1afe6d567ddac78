package analytics

import tracking.AnalyticsEvent

/**
 * The pair-and-pay chip was tapped on the pickup screen.
 */
object PairPayIconSelectedEvent : AnalyticsEvent(
    name = "pair_pay_icon_selected",
    screenId = "pickup"
)
