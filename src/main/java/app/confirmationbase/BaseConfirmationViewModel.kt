/*
 * Base of a booking's confirmation screens. Subclasses supply fetchBooking, onBookingLoaded and
 * the passenger's handlers. The base runs the fetch off the main thread and reports its progress
 * through setLoadState. Navigation and event publishing come in as constructor functions, so each
 * subclass decides what its handlers trigger.
 */
package app.confirmationbase

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.labels.LabelProvider
import app.navigation.Destination
import app.result.ActionResult
import app.viewmodel.BaseViewModel
import app.viewmodel.ViewState
import bookingmodel.Booking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

/**
 * A booking's confirmation screen: [load] fetches the booking, keeps it in [booking] and calls
 * [onBookingLoaded]; the screen calls the handlers as the passenger uses it.
 */
abstract class BaseConfirmationViewModel(
    application: Application,
    val labelProvider: LabelProvider,
    val onBackPressedEventPublisher: suspend () -> Unit,
    val navigator: (Destination) -> ActionResult,
    val onRateRideEventPublisher: () -> ActionResult,
    val onRetryEventPublisher: suspend () -> Unit
) : BaseViewModel(application) {

    var booking: Booking? = null
    val titleText = MutableLiveData<String>()
    val loadingState = MutableLiveData<ViewState>()
    val cancelButtonLabel = MutableLiveData<String>()

    /**
     * Runs on the IO dispatcher, so onBookingLoaded also runs there, and any LiveData it writes
     * needs postValue. The load state goes to 2 before the fetch. It becomes 0 only after booking
     * is kept and onBookingLoaded returns, or 1 on failure, which leaves booking as it was.
     */
    override fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            setLoadState(2)
            when (val result = fetchBooking()) {
                is DataResult.Success -> {
                    booking = result.value
                    onBookingLoaded()
                    setLoadState(0)
                }
                is DataResult.Failure -> setLoadState(1)
            }
        }
    }

    /**
     * Each refresh launches a new fetch without cancelling one still running.
     */
    override fun refresh() = load()

    override fun requestDismiss() {
        // The publisher suspends, so it is launched in the view model scope on the main dispatcher
        // and is cancelled with the view model.
        viewModelScope.launch { onBackPressedEventPublisher() }
    }

    /**
     * Called once the booking is cancelled.
     */
    open fun onCancelled() {
        // An override that skips super keeps the cancelled booking in booking.
        booking = null
    }

    abstract suspend fun fetchBooking(): DataResult<Booking>
    abstract fun onBookingLoaded()

    abstract fun onPrebookCancelSelected()
    abstract fun onCancelRideDialogViewed()
    abstract fun onCancelRideConfirmSelected()
    abstract fun onContactSupportSelected()
    abstract fun onContactSupportSucceeded()
    abstract fun onContactSupportFailed()
    abstract fun onAddCalendarSelected()
    abstract fun onAddCalendarSucceeded()
    abstract fun addCalendarFailed()
    abstract fun onRideEventFailed()
}
