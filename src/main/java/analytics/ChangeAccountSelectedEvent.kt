/*
 * Singleton analytics event change_account_selected, reported against the side_menu screen.
 */
package analytics

import tracking.AnalyticsEvent

object ChangeAccountSelectedEvent : AnalyticsEvent(
    name = "change_account_selected",
    screenId = "side_menu"
)
