package app.booking.ui3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.base.BaseViewModel
import app.booking.draft.BookingDraftStore
import app.chips.ChipState
import app.coverage.CoverageRepository
import app.model.Address
import app.model.Ride
import app.ride.OpenedRideStore
import bookingrepository.ActiveBookingRepository
import com.icabbi.core.presentation.AddressFieldType
import event.ResourceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import result.DataResult
import kotlin.jvm.internal.Ref

/**
 * The booking map screen's view model, shared with its child fragments: coverage at the map
 * position, the primary chip, and the marker taps.
 */
class BookingViewModel(
    application: Application,
    val coverageRepository: CoverageRepository,
    val analyticsTracker: AnalyticsEventTracker,
    private val activeBookingRepository: ActiveBookingRepository,
    val bookingDraft: BookingDraftStore,
    val rideChipHandler: OpenedRideStore,
    fetchActiveBooking: suspend () -> Unit,
) : BaseViewModel(application) {

    /** Fetches the rider's active booking as the screen opens; the chip waits for it. */
    private val activeBookingFetch = viewModelScope.launch(Dispatchers.IO) { fetchActiveBooking() }

    /** A plain BookingState until coverage is known: the pickup step then finds the rider. */
    internal val coverageState = MutableLiveData(ResourceEvent(BookingState()))
    val coverageLoading = MutableLiveData<Boolean>()

    /** The coverage token of the map position, once the coverage load has given it. */
    @Volatile
    var coverageToken: String? = null
    var coverageJob: Job? = null
    private var coverageFetchJob: Job? = null

    /** Where the map's camera points: the pickup position. */
    var mapPosition: Pair<Double, Double>? = null
        private set

    var bookingJob: Job? = null
    var rideJob: Job? = null
    var activeRide: Ride? = null
    var destinationAddress: Address? = null
    val primaryChipState = MutableLiveData<ResourceEvent<ChipState>>()

    internal val markerSelectedEvent = MutableLiveData<ResourceEvent<OnMarkerSelectedEvent>>()
    internal val pickupUpdatedEvent = MutableLiveData<ResourceEvent<PickupUpdatedEvent>>()

    /**
     * Takes the new pickup position and asks for its coverage after a pause; a newer position or
     * a map move cancels a pending ask.
     */
    fun updateMapPosition(latitude: Double, longitude: Double, canShowDriversAroundMe: Boolean) {
        mapPosition = latitude to longitude
        pickupUpdatedEvent.postValue(ResourceEvent(PickupUpdatedEvent(canShowDriversAroundMe)))
        val coverageResult = Ref.ObjectRef<Boolean?>()
        coverageFetchJob?.cancel()
        coverageFetchJob = viewModelScope.launch(Dispatchers.IO) {
            CoverageFetchCoroutine(coverageResult, this@BookingViewModel, latitude, longitude).run()
        }.apply {
            invokeOnCompletion(CoverageFailureHandler(coverageResult, this@BookingViewModel, latitude, longitude))
        }
    }

    /** The map started moving, so the coverage asked for the old position no longer matters. */
    fun notifyMapMoveStarted() {
        coverageFetchJob?.cancel()
    }

    /** Drops the coverage load and its token. */
    fun clearCoverage() {
        coverageJob?.cancel()
        coverageJob = null
        coverageToken = null
        coverageLoading.postValue(false)
    }

    /** Loads the destination and the active ride, then shows the primary chip. */
    fun loadPrimaryChip() {
        val booking = viewModelScope.launch(Dispatchers.IO) { destinationAddress = bookingDraft.destination }
        val ride = viewModelScope.launch(Dispatchers.IO) {
            activeBookingFetch.join()
            activeRide = (activeBookingRepository.getActiveBooking() as? DataResult.Success)?.value?.let(::Ride)
        }
        bookingJob = booking
        rideJob = ride
        viewModelScope.launch {
            joinAll(booking, ride)
            PrimaryChipDisplayCoroutine(this@BookingViewModel).run()
        }
    }

    /** The ride chip's handler is done: the ride may have changed, so the chip is loaded again. */
    fun onRideChipUpdated() {
        loadPrimaryChip()
    }

    /** Tells the child screens which marker was tapped, and tracks the tap. */
    fun onMarkerClicked(type: AddressFieldType) {
        markerSelectedEvent.postValue(ResourceEvent(OnMarkerSelectedEvent(type)))
        viewModelScope.launch {
            when (type) {
                AddressFieldType.PICKUP -> PickupMarkerClickedCoroutine(this@BookingViewModel).run()
                AddressFieldType.DESTINATION -> DestinationMarkerClickedCoroutine(this@BookingViewModel).run()
            }
        }
    }
}
