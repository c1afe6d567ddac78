/*
 * Wraps a RideNavigator so its non-suspending goToDriverDetails can be passed around and invoked
 * as a no-argument callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideNavigator

class GoToDriverDetailsRef(receiver: RideNavigator) :
    FunctionReferenceImpl(0, receiver, RideNavigator::class.java, "goToDriverDetails", "goToDriverDetails()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as RideNavigator).goToDriverDetails()
    }
}
