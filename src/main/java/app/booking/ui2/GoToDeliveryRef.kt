/*
 * Binds a BookingNavigator and exposes its suspending goToDelivery as a no-argument suspend
 * callback; the arity of 1 accounts for the continuation parameter.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

class GoToDeliveryRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToDelivery", "goToDelivery(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke(): Unit {
        return (receiver as BookingNavigator).goToDelivery()
    }
}
