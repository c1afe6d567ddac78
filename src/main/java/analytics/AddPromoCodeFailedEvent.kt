/*
 * Singleton analytics event add_promo_code_failed, reported against the promo_code_dashboard
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object AddPromoCodeFailedEvent : AnalyticsEvent(
    name = "add_promo_code_failed",
    screenId = "promo_code_dashboard"
)
