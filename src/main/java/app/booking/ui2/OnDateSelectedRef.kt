/*
 * Wraps a BookingViewModel so its non-suspending onDateSelected can be passed as a no-argument
 * callback; no date is forwarded.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import booking.offer.BookingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnDateSelectedRef(receiver: BookingViewModel) :
    FunctionReferenceImpl(0, receiver, BookingViewModel::class.java, "onDateSelected", "onDateSelected()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as BookingViewModel).onDateSelected()
    }
}
