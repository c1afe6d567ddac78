/*
 * Binds a RideNavigator and exposes its suspending goToDriverDetailsCancellationReasons as a
 * no-argument suspend callback; the declared arity of 1 is the continuation parameter.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideNavigator

class GoToDriverDetailsCancellationReasonsRef(receiver: RideNavigator) :
    FunctionReferenceImpl(1, receiver, RideNavigator::class.java, "goToDriverDetailsCancellationReasons", "goToDriverDetailsCancellationReasons(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke(): Unit {
        return (receiver as RideNavigator).goToDriverDetailsCancellationReasons()
    }
}
