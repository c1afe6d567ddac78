/*
 * Wraps a RideNavigator so its non-suspending goToCall can be passed around as a no-argument
 * callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideNavigator

class GoToCallRef(receiver: RideNavigator) :
    FunctionReferenceImpl(0, receiver, RideNavigator::class.java, "goToCall", "goToCall()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as RideNavigator).goToCall()
    }
}
