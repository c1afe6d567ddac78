/*
 * One shared event instance, so properties a tracker sets stay on it until the next tracker
 * overwrites them.
 */
package app.event

import tracking.AnalyticsEvent

internal object DeepLinkOpenedEvent : AnalyticsEvent("deep_link_opened", "")
