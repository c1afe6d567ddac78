/*
 * Wraps a BookingViewModel, not a navigator, so its non-suspending onCouponSelected can be passed
 * as a no-argument callback; no coupon value is forwarded.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import booking.offer.BookingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnCouponSelectedRef(receiver: BookingViewModel) :
    FunctionReferenceImpl(0, receiver, BookingViewModel::class.java, "onCouponSelected", "onCouponSelected()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as BookingViewModel).onCouponSelected()
    }
}
