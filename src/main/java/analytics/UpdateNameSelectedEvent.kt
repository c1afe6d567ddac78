/*
 * Singleton analytics event update_name_selected, reported from source update_name_screen.
 */
package analytics

import event.AnalyticsEvent

internal object UpdateNameSelectedEvent : AnalyticsEvent(
    code = "update_name_selected",
    source = "update_name_screen"
)
