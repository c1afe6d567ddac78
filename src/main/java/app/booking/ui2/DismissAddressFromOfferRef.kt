/*
 * Binds a BookingNavigator and exposes its suspending dismissAddressFromOffer as a no-argument
 * suspend function value.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

/**
 * Arity is 1 because the JVM signature carries the continuation as its only parameter.
 */
class DismissAddressFromOfferRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "dismissAddressFromOffer", "dismissAddressFromOffer(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke(): Unit {
        return (receiver as BookingNavigator).dismissAddressFromOffer()
    }
}
