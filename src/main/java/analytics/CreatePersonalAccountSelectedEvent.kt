/*
 * Singleton analytics event create_personal_account_selected, reported from source side_menu.
 */
package analytics

import event.AnalyticsEvent

internal object CreatePersonalAccountSelectedEvent : AnalyticsEvent(
    code = "create_personal_account_selected",
    source = "side_menu"
)
