/*
 * Singleton analytics event business_account_selected, reported against the change_account screen.
 */
package analytics

import tracking.AnalyticsEvent

object BusinessAccountSelectedEvent : AnalyticsEvent(
    name = "business_account_selected",
    screenId = "change_account"
)
