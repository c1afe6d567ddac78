package analytics

import tracking.AnalyticsEvent

/**
 * Booking variant of PaymentMethodsViewedEvent, which reports under payment_methods.
 */
object PaymentMethodsViewedInBookingEvent : AnalyticsEvent(
    name = "payment_methods_viewed",
    screenId = "booking"
)
