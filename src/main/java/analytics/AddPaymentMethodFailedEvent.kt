/*
 * Singleton analytics event add_payment_method_failed, reported from source add_payment_method.
 */
package analytics

import event.AnalyticsEvent

internal object AddPaymentMethodFailedEvent : AnalyticsEvent(
    code = "add_payment_method_failed",
    source = "add_payment_method"
)
