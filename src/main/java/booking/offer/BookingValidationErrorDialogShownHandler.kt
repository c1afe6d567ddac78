/*
 * Adapts an OfferViewModelImpl into a () -> Unit handler; the FunctionReferenceImpl base records
 * arity 0, receiver and JVM signature, and invoke calls onBookingValidationErrorDialogShown on the
 * receiver.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package booking.offer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [OfferViewModelImpl.onBookingValidationErrorDialogShown].
 */
class BookingValidationErrorDialogShownHandler(receiver: OfferViewModelImpl) :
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
