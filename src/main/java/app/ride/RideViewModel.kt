package app.ride

import analytics.CancellationOptionViewedEvent
import analytics.HistoryConfirmationCancellationReasonSubmittedEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.booking.eta.SaveCurrentBookingEtaUseCase
import app.booking.ui2.GoToDriverDetailsCancellationReasonsRef
import app.booking.ui2.GoToRideRatingRef
import app.ratingsource.RideToRateStore
import bookingrepository.ActiveBookingStore
import cancellation.CancellationOption
import cancellation.CancellationReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ApiClient
import network.NetworkResponse
import ride.RideNavigator
import ridemodel.RideInfo

/**
 * The active booking's ride as the API gives it, each ETA saved on the booking, and its
 * cancellation; [ride] turns null once no ride is left. A finished ride is the ride to rate.
 */
class RideViewModel(
    application: Application,
    private val api: ApiClient<RideApi>,
    private val bookings: ActiveBookingStore,
    private val tracker: AnalyticsEventTracker,
    private val ridesToRate: RideToRateStore,
    private val navigator: RideNavigator,
) : AndroidViewModel(application) {
    val ride = MutableLiveData<RideInfo?>()
    val reasons = MutableLiveData<List<CancellationOption>>()
    private var polling: Job? = null

    /** Polls the ride from now on. */
    fun track() {
        polling?.cancel()
        polling = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                val booking = bookings.activeBooking ?: return@launch ride.postValue(null)
                (api.call { api.service.getRide(booking.id) } as? NetworkResponse.Success)?.body?.let {
                    SaveCurrentBookingEtaUseCase(bookings, bookings).save(it.eta)
                    ride.postValue(it)
                    if (it.status != "FINISHED") return@let
                    ridesToRate.rideToRate = booking
                    bookings.activeBooking = null
                    return@launch GoToRideRatingRef(navigator)()
                }
                delay(3000)
            }
        }
    }

    fun goToCancellation() {
        viewModelScope.launch { GoToDriverDetailsCancellationReasonsRef(navigator)() }
    }

    fun loadReasons() {
        viewModelScope.launch(Dispatchers.IO) {
            reasons.postValue((api.call { api.service.getCancellationReasons() } as? NetworkResponse.Success)?.body ?: return@launch)
            tracker.track(CancellationOptionViewedEvent)
        }
    }

    fun cancel(reason: CancellationReason) {
        viewModelScope.launch(Dispatchers.IO) {
            val booking = bookings.activeBooking ?: return@launch
            tracker.track(HistoryConfirmationCancellationReasonSubmittedEvent(reason))
            if (api.call { api.service.cancel(booking.id, reason) } !is NetworkResponse.Success) return@launch
            bookings.activeBooking = null
            ride.postValue(null)
        }
    }
}
