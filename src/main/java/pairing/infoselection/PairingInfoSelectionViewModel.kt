package pairing.infoselection

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import com.icabbi.callacarApp.R
import com.icabbi.core.data.model.pairing.CreatePairingIntentRequestBody
import com.icabbi.core.data.model.pairing.PairingInfo
import com.icabbi.core.data.model.pairing.PairingIntentResponse
import com.icabbi.core.data.model.pairing.ValidatePairingIntentRequestBody
import event.ResourceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkResponse
import pairing.PairingApi
import retrofit2.Response

/**
 * Searches the rides that the entered booking reference finds, so that the passenger can pair
 * with its driver.
 */
class PairingInfoSelectionViewModel(
    application: Application,
    val searchUseCase: PairingSearchUseCase,
    val analytics: AnalyticsEventTracker,
) : AndroidViewModel(application) {

    /** The booking reference entered. */
    val query = MutableLiveData<String>()

    /** The rides the last search found. */
    val suggestions = mutableListOf<PairingInfo>()

    internal val suggestionsLiveData = MutableLiveData<List<PairingInfoSuggestionsItemViewModel>>()
    val errorLiveData = MutableLiveData<ErrorEvent>()
    val stateLiveData = MutableLiveData<ResourceEvent<ViewState>>()
    val loading = MutableLiveData<Boolean>()

    val emptyState = ViewState.Empty()

    /** The picked ride's pairing intent once its code was sent, then as its code validated it. */
    val pairingIntent = MutableLiveData<PairingIntentResponse>()

    /** Searches the entered reference; [loading] shows until the result is posted. */
    fun onSearch() {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) { search() }
    }

    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    fun getString(@StringRes id: Int): String = getApplication<Application>().getString(id)

    /** The list items of [rides]; a tap on one picks its ride. */
    internal fun suggestionItems(rides: List<PairingInfo>): List<PairingInfoSuggestionsItemViewModel> =
        rides.map { ride ->
            PairingInfoSuggestionsItemViewModel(
                bookingReferenceId = ride.reference,
                vehicleTitle = listOfNotNull(ride.vehicleColour, ride.vehicleMake, ride.vehicleModel).joinToString(" "),
                driverVehicleInfo = DriverVehicleInfo(ride.driverName, ride.vehiclePlate),
                isConfirmingPairing = false,
                isClickable = true,
                onClick = { position -> suggestions.getOrNull(position)?.let(::pair) }
            )
        }

    /** Picks [ride]: creates its pairing intent and has its code sent. */
    fun pair(ride: PairingInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val intent = call { createPairingIntent(CreatePairingIntentRequestBody(ride.reference.orEmpty())) }?.body
            if (intent != null && call { requestPairingCode(intent.id.orEmpty()) } != null) pairingIntent.postValue(intent)
        }
    }

    /** Validates [code] against the picked ride's pairing intent. */
    fun onCodeEntered(code: String) {
        val id = pairingIntent.value?.id.orEmpty()
        viewModelScope.launch(Dispatchers.IO) {
            call { validatePairingIntent(id, ValidatePairingIntentRequestBody(code)) }?.body?.let(pairingIntent::postValue)
        }
    }

    /** Makes [request]; a failed one posts its error and gives null. */
    private suspend fun <T> call(request: suspend PairingApi.() -> Response<T>): NetworkResponse.Success<T>? =
        searchUseCase.api.run { call { service.request() } }.also {
            if (it !is NetworkResponse.Success) errorLiveData.postValue(
                ErrorEvent((it as? NetworkResponse.Error)?.error?.message ?: getString(R.string.pair_pay_error_description))
            )
        } as? NetworkResponse.Success
}
