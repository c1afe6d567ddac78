package app.booking.destination

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.booking.draft.BookingDraftStore
import app.booking.pickup.PickupRepository
import app.model.Address
import base.ScreenTracking
import com.icabbi.core.presentation.AddressFieldType
import com.icabbi.core.presentation.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.DataResult

/**
 * The address step: the pickup and destination fields, the places suggested for the focused one,
 * and the address chosen.
 */
class DestinationViewModel(
    application: Application,
    val eventTracker: AnalyticsEventTracker,
    private val repository: PickupRepository,
    private val draft: BookingDraftStore,
) : BaseViewModel(application), ScreenTracking {

    val screenName = "pickup_destination"
    override val analytics get() = eventTracker

    /** Hands control back to the pickup step once an address is chosen. */
    var callback: (() -> Unit)? = null
    var selectedAddress: Address? = null

    val pickupText = MutableLiveData("")
    val destinationText = MutableLiveData("")
    var focusedField: AddressFieldType? = null
        private set
    /** The field that is active: 0 the pickup, 1 the destination. */
    val activeIndex = MutableLiveData(0)
    val suggestions = MutableLiveData<List<SuggestionItem>>()
    private var searchJob: Job? = null

    private fun textOf(field: AddressFieldType?) = if (field == AddressFieldType.PICKUP) pickupText else destinationText

    fun updateFocusedField(field: AddressFieldType?) {
        focusedField = field
        if (field != null) setActiveIndex(field.ordinal)
    }

    fun setActiveIndex(index: Int) {
        activeIndex.postValue(index)
    }

    /** Puts the text in the focused field and suggests the places it finds. */
    fun onTextChanged(text: String) {
        textOf(focusedField).postValue(text)
        search(text)
    }

    private fun search(text: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val places = repository.searchPlaces(text)
            if (places is DataResult.Success) suggestions.postValue(places.value.map(::SuggestionItem))
        }
    }

    /** Empties the focused field, or the destination when none is focused, and its suggestions. */
    fun onTextCleared() {
        textOf(focusedField).postValue("")
        suggestions.postValue(emptyList())
    }

    fun resetFields() {
        pickupText.postValue("")
        destinationText.postValue("")
        suggestions.postValue(emptyList())
    }

    /** Fills the field with the address; the destination goes into the booking being made. */
    fun select(field: AddressFieldType, address: Address) {
        textOf(field).postValue(address.name)
        selectedAddress = address
        if (field == AddressFieldType.DESTINATION) draft.destination = address
    }

    fun onSuggestionSelected(item: SuggestionItem) {
        select(focusedField ?: AddressFieldType.DESTINATION, item.address)
        callback?.invoke()
    }

    /** Stops the search under way. */
    override fun onBackPressed() {
        searchJob?.cancel()
    }

    override fun refresh() {
        textOf(focusedField).value?.takeIf { it.isNotEmpty() }?.let(::search)
    }
}
