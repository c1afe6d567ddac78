/*
 * Wraps a RideNavigator so its non-suspending goToSetTip can be held and invoked later as a
 * no-argument callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideNavigator

class GoToSetTipRef(receiver: RideNavigator) :
    FunctionReferenceImpl(0, receiver, RideNavigator::class.java, "goToSetTip", "goToSetTip()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as RideNavigator).goToSetTip()
    }
}
