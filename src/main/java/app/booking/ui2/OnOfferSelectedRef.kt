/*
 * Binds a BookingViewModel and forwards one DomainOffer to its non-suspending onOfferSelected,
 * giving a one-argument callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import booking.offer.BookingViewModel
import com.icabbi.core.domain.model.booking.DomainOffer
import kotlin.jvm.internal.FunctionReferenceImpl

class OnOfferSelectedRef(receiver: BookingViewModel) :
    FunctionReferenceImpl(1, receiver, BookingViewModel::class.java, "onOfferSelected", "onOfferSelected(Lcom/icabbi/core/domain/model/booking/DomainOffer;)V", 0),
    (DomainOffer) -> Unit {
    /**
     * The offer is handed over unchanged, and the arity of 1 matches this single parameter.
     */
    override fun invoke(offer: DomainOffer): Unit {
        (receiver as BookingViewModel).onOfferSelected(offer)
    }
}
