/*
 * Singleton analytics event add_payment_method_selected, reported from source add_payment_method.
 */
package analytics

import event.AnalyticsEvent

internal object AddPaymentMethodSelectedEvent : AnalyticsEvent(
    code = "add_payment_method_selected",
    source = "add_payment_method"
)
