/*
 * Singleton analytics event default_tip_viewed, reported from source default_tip, without payload.
 */
package analytics

import event.AnalyticsEvent

internal object DefaultTipViewedEvent : AnalyticsEvent(
    code = "default_tip_viewed",
    source = "default_tip"
)
