/*
 * Wraps a BookingViewModel so its non-suspending onNotesSubmitted can be passed as a no-argument
 * callback; no note text is forwarded.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import booking.offer.BookingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnNotesSubmittedRef(receiver: BookingViewModel) :
    FunctionReferenceImpl(0, receiver, BookingViewModel::class.java, "onNotesSubmitted", "onNotesSubmitted()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as BookingViewModel).onNotesSubmitted()
    }
}
