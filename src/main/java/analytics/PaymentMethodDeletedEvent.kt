/*
 * Singleton analytics event payment_method_deleted, reported from source payment_methods.
 */
package analytics

import event.AnalyticsEvent

internal object PaymentMethodDeletedEvent : AnalyticsEvent(
    code = "payment_method_deleted",
    source = "payment_methods"
)
