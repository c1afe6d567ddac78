package analytics

import tracking.AnalyticsEvent

/**
 * The delivery banner was tapped on the pickup screen.
 */
object DeliveryBannerSelectedEvent : AnalyticsEvent(
    name = "delivery_banner_selected",
    screenId = "pickup"
)
