/*
 * Binds a RideNavigator and exposes its suspending goToStore as a no-argument suspend callback;
 * the arity of 1 counts the continuation parameter.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideNavigator

class GoToStoreRef(receiver: RideNavigator) :
    FunctionReferenceImpl(1, receiver, RideNavigator::class.java, "goToStore", "goToStore(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke(): Unit {
        return (receiver as RideNavigator).goToStore()
    }
}
