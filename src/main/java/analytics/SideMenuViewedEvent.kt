/*
 * Singleton analytics event side_menu_viewed, reported from source side_menu.
 */
package analytics

import event.AnalyticsEvent

internal object SideMenuViewedEvent : AnalyticsEvent(
    code = "side_menu_viewed",
    source = "side_menu"
)
