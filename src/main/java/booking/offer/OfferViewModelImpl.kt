package booking.offer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wiring.FlightNumberDialog
import app.wiring.NativePayDialog
import app.wiring.TryAgainDialog
import com.icabbi.core.domain.model.booking.DomainOffer
import event.ResourceEvent
import kotlinx.coroutines.launch

/**
 * The offer screen's view model: the latest and current offers, the prebook request, and the
 * dialogs due on load (flight number, then native pay), shown one after the other.
 */
class OfferViewModelImpl(
    val getFeatureFlightNumberEnabledEitherUseCase: GetFeatureDialogEnabledEitherUseCase,
    val getFeatureNativePayEnabledEitherUseCase: GetFeatureDialogEnabledEitherUseCase,
    val extractGooglePayPaymentMethodUseCase: ExtractGooglePayPaymentMethodUseCase,
    val saveReceivedGooglePayPaymentMethodUseCase: SaveReceivedGooglePayPaymentMethodUseCase,
    val upsertOfferUseCase: UpsertOfferUseCase
) : ViewModel() {
    val showFlightNumberDialogEvent = MutableLiveData<ResourceEvent<FlightNumberDialog>>()
    val showNativePayDialogEvent = MutableLiveData<ResourceEvent<NativePayDialog>>()
    val tryAgain = MutableLiveData<ResourceEvent<TryAgainDialog>>()

    /** Asks the screen to start Google Pay. */
    val launchNativePay = MutableLiveData<ResourceEvent<Unit>>()

    /** The offer to prebook, once asked for. */
    val prebookRequest = MutableLiveData<ResourceEvent<DomainOffer>>()

    /** Posted when a prebook is asked for without a current offer. */
    val bookingValidationError = MutableLiveData<ResourceEvent<Unit>>()
    val isBooking = MutableLiveData(false)

    val latestOffers = MutableLiveData<DomainOffer>()
    var currentOffer: DomainOffer? = null
    var flightNumber: String? = null
        private set

    private val onLoadDialogs = ArrayDeque<suspend () -> Unit>(
        listOf({ requestFlightNumberDialog() }, { requestNativePayDialog() })
    )

    /** Shows the next dialog due on load, if one is left; the screen calls it once loaded. */
    fun requestOnLoadDialogs() {
        val next = onLoadDialogs.removeFirstOrNull() ?: return
        viewModelScope.launch { next() }
    }

    /** Whether the text is a flight number: an airline code of two characters and 1 to 4 digits. */
    fun onFlightNumberEntered(flightNumber: String): Boolean =
        FLIGHT_NUMBER.matches(flightNumber.trim().uppercase())

    fun onSaveFlightNumber(flightNumber: String) {
        this.flightNumber = flightNumber.trim().uppercase()
    }

    fun onSkipFlightNumber() {
        flightNumber = null
    }

    /** Records that the flight number was asked for, so that it is asked once. */
    fun onRequestFlightNumberShown() {
        viewModelScope.launch { getFeatureFlightNumberEnabledEitherUseCase(true) }
    }

    fun onNativePayDialogAccepted() = launchNativePay.postValue(ResourceEvent(Unit))

    /** Declining keeps the payment method already chosen; the on-load dialogs go on. */
    fun onNativePayDialogDismissed() = Unit

    /** Records that the native pay dialog was shown. */
    fun onNativePayDialogShown() {
        viewModelScope.launch { getFeatureNativePayEnabledEitherUseCase(true) }
    }

    /** Asks for the current offer's prebook; without one the validation error is shown. */
    fun requestMakeAPrebookFromOffer() {
        isBooking.postValue(true)
        val offer = currentOffer
        if (offer != null) prebookRequest.postValue(ResourceEvent(offer))
        else bookingValidationError.postValue(ResourceEvent(Unit))
    }

    fun onBookingValidationErrorDialogShown() = isBooking.postValue(false)

    private companion object {
        val FLIGHT_NUMBER = Regex("[A-Z0-9]{2}[A-Z]?\\d{1,4}[A-Z]?")
    }
}
