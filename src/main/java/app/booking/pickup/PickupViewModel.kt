package app.booking.pickup

import account.Account
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.booking.destination.DestinationViewModel
import app.booking.ui3.BookingState
import app.data.FetchResult
import app.formatting.DateFormatter
import app.ratingsource.RideToRateStore
import app.wiring.RatingSection
import base.ScreenTracking
import com.icabbi.core.domain.model.favourites.DomainFavourite
import com.icabbi.core.presentation.AddressFieldType
import com.icabbi.core.presentation.BaseViewModel
import event.ResourceEvent
import geo.Coordinates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import locationaction.CurrentLocationAction
import locationaction.DismissLocationAction
import locationaction.LocationDisabledAction
import locationaction.LocationFoundAction
import locationaction.NoLocationAction
import navigation.BookingNavigator
import org.threeten.bp.ZonedDateTime
import rating.Rating
import result.DataResult

/** The newest last known location of the providers that are on, or null when there is none or it may not be read. */
fun LocationManager.lastKnownLocation(): Location? = try {
    getProviders(true).mapNotNull { getLastKnownLocation(it) }.maxByOrNull { it.time }
} catch (e: SecurityException) {
    null
}

/**
 * The pickup step of the booking screen: the current location, the favourites, the delivery and
 * pairing chips, the account switch and the last trip's rating.
 */
class PickupViewModel(
    application: Application,
    override val analytics: AnalyticsEventTracker,
    private val navigator: BookingNavigator,
    /** The address fields that a chosen favourite fills. */
    val addressSelector: DestinationViewModel,
    private val repository: PickupRepository,
    val ridesToRate: RideToRateStore,
) : BaseViewModel(application), ScreenTracking {

    val screenName = "pickup"

    /** The API calls, under the names the pickup's steps use. */
    val userRepository get() = repository
    val accountToSwitchRepository get() = repository
    val rateBookingAction get() = repository

    var userInfo: User? = null
    var accountInfo: Account? = null
    val switchAccountLiveData = MutableLiveData<PickupSwitchAccountState>()

    /** The pickup's address text, and the place in coverage that the map falls back to. */
    var locationText: String? = null
    var coverageLocation: Coordinates? = null
    val locationLiveData = MutableLiveData<ResourceEvent<CurrentLocationAction>>()

    private var features: Features? = null
    /** The delivery chip's tap, once the feature allows the chip. */
    val deliveryChipLiveData = MutableLiveData<() -> Unit>()
    /** The pairing chip's tap, and whether its prompt is still to be shown. */
    val pairingChipLiveData = MutableLiveData<Pair<() -> Unit, Boolean>>()
    val pairingPromptShown = StoredValue(false)

    val dateFormatter = DateFormatter()
    /** The last rating prompt the passenger dismissed. */
    val ratingDismiss = StoredValue<Rating?>(null)
    /** No rating section. */
    val initialState: RatingSection? = null
    val pickupState = MutableLiveData<ResourceEvent<RatingSection?>>()
    internal val pickupErrorLiveData = MutableLiveData<ResourceEvent<PickupErrorMarker>>()

    /** The rider's favourites, as the API gives them when the step is made. */
    val favouritesLiveData = MutableLiveData<List<DomainFavourite>>()

    init {
        launch { (repository.fetchFavourites() as? DataResult.Success)?.value?.let(favouritesLiveData::postValue) }
    }

    /** Loads the chips, the account switch and the rating section. */
    override fun onStart() {
        launch(PickupErrorUpdateHandler(this)) { fetchFeatures() }
        launch(PickupErrorUpdateHandler(this)) { fetchPickupInfo() }
        launch(PickupStateUpdateHandler(this)) { loadRatingSection() }
    }

    override fun refresh() = onStart()

    override fun onBackPressed() {
        launch { navigator.onBackFromPickup() }
    }

    internal fun launch(onError: (Throwable) -> Unit = {}, block: suspend () -> Unit): Job =
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> onError(e) }) { block() }

    /** The map's coverage state changed: the location action follows it. */
    internal fun onBookingStateChanged(state: BookingState) {
        launch { CurrentLocationEventCoroutine(state, this)() }
    }

    /** The device's last known location (null while there is none), or why it is unknown: not allowed or location off. */
    fun resolveCurrentLocation(): CurrentLocationAction? {
        val manager = getApplication<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val permission = getApplication<Application>().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission != PackageManager.PERMISSION_GRANTED) return NoLocationAction
        if (manager.getProviders(true).isEmpty()) return LocationDisabledAction(locationText, ::onLocationDisabledAction)
        return manager.lastKnownLocation()?.let { LocationFoundAction(Coordinates(it.latitude, it.longitude)) }
    }

    /** The banner took over from the location prompt. */
    fun onCoverageErrorBannerShown() {
        locationLiveData.postValue(ResourceEvent(DismissLocationAction))
    }

    fun onLocationDisabledAction() {
        launch { LocationDisabledActionCoroutine(this)() }
    }

    suspend fun onLocationDisabled() = navigator.goToLocationSettings()

    fun onFavouriteSelected(favourite: DomainFavourite) {
        launch { FavouriteSelectedCoroutine(favourite, this)() }
    }

    suspend fun onFavouriteResolved() = navigator.onFavSelectedFromPickup()

    fun onDestinationSelected() {
        launch { DestinationSelectedCoroutine(this)() }
    }

    suspend fun selectAddress(type: AddressFieldType) = navigator.goToAddressFromPickup(type)

    private suspend fun features(): Features? =
        features ?: (repository.fetchFeatures() as? DataResult.Success)?.value?.also { features = it }

    suspend fun showDeliveryChipIfNecessary() {
        if (features()?.delivery == true) deliveryChipLiveData.postValue(DeliveryChipSelectedRef(this))
    }

    suspend fun showPairingChipIfNecessary() {
        if (features()?.pairing == true) {
            pairingChipLiveData.postValue(PairingChipSelectedRef(this) to !pairingPromptShown.value)
        }
    }

    fun onDeliveryChipSelected() {
        launch { DeliveryChipSelectedCoroutine(this)() }
    }

    suspend fun openDelivery() = navigator.goToDelivery()

    fun onPairingChipSelected() {
        launch { PairingChipSelectedCoroutine(this)() }
    }

    suspend fun openPairing() = navigator.goToPairing()

    fun onPairingPromptShown() {
        launch { PairingPromptShownCoroutine(this)() }
    }

    /** Posts the rating section for the ride to rate, unless its prompt was dismissed. */
    private suspend fun loadRatingSection() {
        val booking = (ridesToRate.getRideToRate() as? FetchResult.Success)?.value ?: return pickupState.postValue(ResourceEvent(initialState))
        if (ratingDismiss.value?.bookingId == booking.id) return
        val section = PickupRatingSectionBuilder(this)(booking, booking.pickupTime ?: ZonedDateTime.now())
        pickupState.postValue(ResourceEvent(section))
    }

    fun onRateBookingError() {
        pickupErrorLiveData.postValue(ResourceEvent(PickupErrorMarker))
    }
}
