/*
 * Binds a PaymentNavigator to its onPaymentAuthorizationError for use wherever a no-argument
 * suspend callback is expected.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.AdaptedFunctionReference
import navigation.PaymentNavigator

// Exposes the non-suspending error callback as a suspending function.
class OnPaymentAuthorizationErrorRef(receiver: PaymentNavigator) :
    AdaptedFunctionReference(1, receiver, PaymentNavigator::class.java, "onPaymentAuthorizationError", "onPaymentAuthorizationError()V", 4),
    suspend () -> Unit {
    /**
     * The target is a plain call with no suspension point, so invoke returns as soon as it does.
     */
    override suspend fun invoke(): Unit {
        (receiver as PaymentNavigator).onPaymentAuthorizationError()
    }
}
