/*
 * Singleton analytics event promo_codes_dashboard_viewed, reported from source
 * promo_code_dashboard.
 */
package analytics

import event.AnalyticsEvent

internal object PromoCodesDashboardViewedEvent : AnalyticsEvent(
    code = "promo_codes_dashboard_viewed",
    source = "promo_code_dashboard"
)
