package analytics

import tracking.AnalyticsEvent

/**
 * Failure outcome of the pair-and-pay driver search.
 */
object PairPaySearchDriverFailedEvent : AnalyticsEvent(
    name = "pair_pay_search_driver_failed",
    screenId = "pair_pay_info_selection"
)
