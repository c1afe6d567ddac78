package analytics

import tracking.AnalyticsEvent

/**
 * Success outcome of the pair-and-pay driver search.
 */
object PairPaySearchDriverSucceededEvent : AnalyticsEvent(
    name = "pair_pay_search_driver_succeeded",
    screenId = "pair_pay_info_selection"
)
