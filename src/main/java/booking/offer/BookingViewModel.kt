package booking.offer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.icabbi.core.domain.model.booking.DomainOffer
import event.ResourceEvent

/**
 * The booking flow's view model, shared by its screens through the activity's store: the offer
 * chosen, and an event each time the booking's coupon, date or notes change, for the screens that
 * show them to refresh.
 */
class BookingViewModel : ViewModel() {
    val selectedOffer = MutableLiveData<DomainOffer>()
    val bookingChanged = MutableLiveData<ResourceEvent<Unit>>()

    fun onOfferSelected(offer: DomainOffer) {
        selectedOffer.value = offer
    }

    fun onCouponSelected() = bookingChanged.postValue(ResourceEvent(Unit))

    fun onDateSelected() = bookingChanged.postValue(ResourceEvent(Unit))

    fun onNotesSubmitted() = bookingChanged.postValue(ResourceEvent(Unit))
}
