package pairing.infoselection

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import com.icabbi.core.data.model.pairing.PairingInfo
import event.ResourceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

    /** The ride the passenger picked. */
    val selectedSuggestion = MutableLiveData<PairingInfo>()

    val emptyState = ViewState.Empty()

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
                onClick = { position -> suggestions.getOrNull(position)?.let(selectedSuggestion::postValue) }
            )
        }
}
