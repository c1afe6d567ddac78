/*
 * Singleton analytics event create_business_account_selected, reported from source side_menu.
 */
package analytics

import event.AnalyticsEvent

internal object CreateBusinessAccountSelectedEvent : AnalyticsEvent(
    code = "create_business_account_selected",
    source = "side_menu"
)
