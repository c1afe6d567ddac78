/*
 * Singleton analytics event payment_method_selected, reported from source payment_methods.
 */
package analytics

import event.AnalyticsEvent

internal object PaymentMethodSelectedEvent : AnalyticsEvent(
    code = "payment_method_selected",
    source = "payment_methods"
)
