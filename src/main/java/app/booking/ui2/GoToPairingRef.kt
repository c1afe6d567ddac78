/*
 * Binds a BookingNavigator and exposes its suspending goToPairing as a no-argument suspend
 * callback; the arity of 1 counts the continuation parameter.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

class GoToPairingRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToPairing", "goToPairing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke(): Unit {
        return (receiver as BookingNavigator).goToPairing()
    }
}
