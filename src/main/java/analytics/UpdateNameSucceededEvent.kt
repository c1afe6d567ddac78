/*
 * Singleton analytics event update_name_succeeded, reported from source update_name_screen.
 */
package analytics

import event.AnalyticsEvent

internal object UpdateNameSucceededEvent : AnalyticsEvent(
    code = "update_name_succeeded",
    source = "update_name_screen"
)
