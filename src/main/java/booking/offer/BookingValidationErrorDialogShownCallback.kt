/*
 * Adapts an OfferViewModelImpl into a () -> Unit callback: the FunctionReferenceImpl base stores
 * arity 0, the receiver, owner class and JVM signature, and invoke forwards the call.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package booking.offer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [OfferViewModelImpl.onBookingValidationErrorDialogShown].
 */
class BookingValidationErrorDialogShownCallback(receiver: OfferViewModelImpl) :
    FunctionReferenceImpl(
        0,
        receiver,
        OfferViewModelImpl::class.java,
        "onBookingValidationErrorDialogShown",
        "onBookingValidationErrorDialogShown()V",
        0
    ), () -> Unit {
    override fun invoke() {
        (receiver as OfferViewModelImpl).onBookingValidationErrorDialogShown()
    }
}
