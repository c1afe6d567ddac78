/*
 * Singleton analytics event add_payment_method_viewed, reported from source add_payment_method.
 */
package analytics

import event.AnalyticsEvent

internal object AddPaymentMethodViewedEvent : AnalyticsEvent(
    code = "add_payment_method_viewed",
    source = "add_payment_method"
)
