/*
 * Singleton analytics event add_payment_method_succeeded, reported from source add_payment_method.
 */
package analytics

import event.AnalyticsEvent

internal object AddPaymentMethodSucceededEvent : AnalyticsEvent(
    code = "add_payment_method_succeeded",
    source = "add_payment_method"
)
