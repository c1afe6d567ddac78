/*
 * Binds a PaymentNavigator and exposes its suspending onPaymentAuthorizationDismissed as a
 * no-argument suspend callback; the declared arity of 1 counts the continuation parameter.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.PaymentNavigator

class OnPaymentAuthorizationDismissedRef(receiver: PaymentNavigator) :
    FunctionReferenceImpl(1, receiver, PaymentNavigator::class.java, "onPaymentAuthorizationDismissed", "onPaymentAuthorizationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke(): Unit {
        return (receiver as PaymentNavigator).onPaymentAuthorizationDismissed()
    }
}
