/*
 * Singleton analytics event call_taxi_company_selected, reported against the side_menu screen.
 */
package analytics

import tracking.AnalyticsEvent

object CallTaxiCompanySelectedEvent : AnalyticsEvent(
    name = "call_taxi_company_selected",
    screenId = "side_menu"
)
