/*
 * Singleton analytics event payment_methods_viewed, reported from source payment_methods.
 */
package analytics

import event.AnalyticsEvent

internal object PaymentMethodsViewedEvent : AnalyticsEvent(
    code = "payment_methods_viewed",
    source = "payment_methods"
)
