/*
 * Singleton analytics event default_tip_saved, reported from source default_tip, without payload.
 */
package analytics

import event.AnalyticsEvent

internal object DefaultTipSavedEvent : AnalyticsEvent(
    code = "default_tip_saved",
    source = "default_tip"
)
