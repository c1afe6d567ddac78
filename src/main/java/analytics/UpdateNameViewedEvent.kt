/*
 * Singleton analytics event update_name_viewed, reported from source update_name_screen.
 */
package analytics

import event.AnalyticsEvent

internal object UpdateNameViewedEvent : AnalyticsEvent(
    code = "update_name_viewed",
    source = "update_name_screen"
)
