package analytics

import tracking.AnalyticsEvent

/**
 * Booking variant of PaymentMethodSelectedEvent, which reports under payment_methods.
 */
object PaymentMethodSelectedInBookingEvent : AnalyticsEvent(
    name = "payment_method_selected",
    screenId = "booking"
)
