package analytics

import tracking.AnalyticsEvent

/**
 * The pair-and-pay what's-new prompt was shown on the pickup screen.
 */
object PairPayWhatsNewPromptViewedEvent : AnalyticsEvent(
    name = "pair_pay_whats_new_prompt_viewed",
    screenId = "pickup"
)
