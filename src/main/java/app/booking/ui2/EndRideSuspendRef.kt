/*
 * Binds a RideNavigator to its suspending end method with the same target and signature as
 * EndRideRef, so either can serve as the no-argument suspend callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideNavigator

class EndRideSuspendRef(receiver: RideNavigator) :
    FunctionReferenceImpl(1, receiver, RideNavigator::class.java, "end", "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke(): Unit {
        return (receiver as RideNavigator).end()
    }
}
