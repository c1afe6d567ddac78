/*
 * Wraps a BookingNavigator so its non-suspending goToRideRating can be passed as a no-argument
 * callback, separate from the RideNavigator target used by GoToRideRatingRef.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

class GoToRideRatingNavRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(0, receiver, BookingNavigator::class.java, "goToRideRating", "goToRideRating()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as BookingNavigator).goToRideRating()
    }
}
