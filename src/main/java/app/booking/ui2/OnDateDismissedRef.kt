/*
 * Wraps a BookingNavigator so its non-suspending onDateDismissed can be stored and invoked later
 * as a no-argument callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

class OnDateDismissedRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(0, receiver, BookingNavigator::class.java, "onDateDismissed", "onDateDismissed()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as BookingNavigator).onDateDismissed()
    }
}
