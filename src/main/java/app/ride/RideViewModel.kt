/*
 * Polls the active booking's ride every three seconds. Each answer saves its ETA and is published
 * in ride. The poll ends when the booking is gone, or when the ride finishes, which hands the
 * booking to the rating store and navigates to rating. The view model also loads cancellation
 * reasons and cancels the booking, ending the ride on success. The ActiveBookingStore is the
 * shared state: the poll stops once it holds no booking, and both finishing and cancelling clear
 * it.
 */
package app.ride

import analytics.HistoryConfirmationCancellationReasonSubmittedEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.booking.eta.SaveCurrentBookingEtaUseCase
import app.booking.ui2.EndRideRef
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ride.RideNavigator
import ridemodel.RideInfo

/**
 * The active booking's ride from the API, each ETA saved, and its cancellation; [ride] turns null
 * once no ride is left.
 */
class RideViewModel(
    private val api: ApiClient<RideApi>,
    private val bookings: ActiveBookingStore,
    private val tracker: AnalyticsEventTracker,
    private val ridesToRate: RideToRateStore,
    private val navigator: RideNavigator,
) : ViewModel() {
    val ride = MutableLiveData<RideInfo?>()
    val reasons = MutableLiveData<List<CancellationOption>>()
    /**
     * Kept so that a repeated track replaces the loop instead of adding a second one.
     */
    private var polling: Job? = null

    fun track() {
        polling?.cancel()
        polling = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                // Checked on every pass, so a store cleared elsewhere, for example by cancel, ends
                // the loop with ride set to null on its next round.
                val booking = bookings.activeBooking ?: return@launch ride.postValue(null)
                (api.call { api.service.getRide(booking.id) } as? NetworkResponse.Success)?.body?.let {
                    SaveCurrentBookingEtaUseCase(bookings, bookings).save(it.eta)
                    ride.postValue(it)
                    // Any status other than exactly FINISHED keeps polling.
                    if (it.status != "FINISHED") return@let
                    // The booking is handed to the rating store before the active store is
                    // cleared, and both happen before navigating, so the rating screen can find
                    // it.
                    ridesToRate.rideToRate = booking
                    bookings.activeBooking = null
                    return@launch GoToRideRatingRef(navigator)()
                }
                // A failed call, an empty body or an unfinished ride waits 3000 ms before the next
                // call.
                delay(3000)
            }
        }
    }

    fun goToCancellation() {
        viewModelScope.launch { GoToDriverDetailsCancellationReasonsRef(navigator)() }
    }

    /**
     * Only a successful call with a body is posted; on failure, reasons keeps its last value.
     */
    fun loadReasons() {
        viewModelScope.launch(Dispatchers.IO) {
            (api.call { api.service.getCancellationReasons() } as? NetworkResponse.Success)?.body?.let(reasons::postValue)
        }
    }

    fun cancel(reason: CancellationReason) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no active booking, nothing is tracked or sent.
            val booking = bookings.activeBooking ?: return@launch
            // Tracked before the call, so the reason is recorded even when the cancel fails.
            tracker.track(HistoryConfirmationCancellationReasonSubmittedEvent(reason))
            // A failed cancel leaves the booking and the screen as they are.
            if (api.call { api.service.cancel(booking.id, reason) } !is NetworkResponse.Success) return@launch
            bookings.activeBooking = null
            EndRideRef(navigator)()
        }
    }
}

/** The API calls of a ride in progress. */
interface RideApi {
    @GET("/v1/bookings/{bookingId}/ride")
    suspend fun getRide(@Path("bookingId") bookingId: String): Response<RideInfo>

    @GET("/v1/cancellation-reasons")
    suspend fun getCancellationReasons(): Response<List<CancellationOption>>

    @POST("/v1/bookings/{bookingId}/cancel")
    suspend fun cancel(@Path("bookingId") bookingId: String, @Body reason: CancellationReason): Response<Unit>
}
