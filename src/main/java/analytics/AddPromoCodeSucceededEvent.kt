/*
 * Singleton analytics event add_promo_code_succeeded, reported against the promo_code_dashboard
 * screen.
 */
package analytics

import tracking.AnalyticsEvent

object AddPromoCodeSucceededEvent : AnalyticsEvent(
    name = "add_promo_code_succeeded",
    screenId = "promo_code_dashboard"
)
