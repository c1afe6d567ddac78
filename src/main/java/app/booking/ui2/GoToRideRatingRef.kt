/*
 * Wraps a RideNavigator so its non-suspending goToRideRating can be passed as a no-argument
 * callback; GoToRideRatingNavRef targets BookingNavigator instead.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideNavigator

class GoToRideRatingRef(receiver: RideNavigator) :
    FunctionReferenceImpl(0, receiver, RideNavigator::class.java, "goToRideRating", "goToRideRating()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as RideNavigator).goToRideRating()
    }
}
