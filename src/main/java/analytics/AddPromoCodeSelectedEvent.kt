/*
 * Singleton analytics event add_promo_code_selected, reported against the promo_code_dashboard
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object AddPromoCodeSelectedEvent : AnalyticsEvent(
    name = "add_promo_code_selected",
    screenId = "promo_code_dashboard"
)
