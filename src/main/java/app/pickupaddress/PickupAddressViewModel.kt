/*
 * Coordinates a two-step screen that moves between a pickup view model and a destination address
 * view model. The current step lives in step and is posted to stepLiveData on every change, while
 * eventLiveData reports visibility changes caused by back presses and navigation events. onStart
 * must run first, because it installs the callback that lets the address view model return control
 * to the pickup step. Refresh and back handling go to whichever child view model matches the
 * current step.
 */
package app.pickupaddress

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.booking.destination.DestinationViewModel
import app.booking.pickup.PickupViewModel
import com.icabbi.core.presentation.BaseViewModel
import com.icabbi.core.presentation.NavigationEvent
import event.ResourceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupAddressViewModel(
    application: Application,
    val pickupViewModel: PickupViewModel,
    val addressViewModel: DestinationViewModel,
    val pickupUseCase: AnalyticsEventTracker
) : BaseViewModel(application) {

    enum class Step {
        PICKUP, ADDRESS
    }

    var step: Step = Step.PICKUP
    var stepLiveData = MutableLiveData<Step>()

    var eventLiveData = MutableLiveData<ResourceEvent<ScreenVisibilityEvent>>()

    override fun onStart() {
        pickupViewModel.onStart()
        // The address view model hands control back to the pickup step on the main thread
        addressViewModel.callback = {
            viewModelScope.launch(Dispatchers.Main) {
                resetToPickup()
            }
        }
    }

    override fun onBackPressed() {
        when(step) {
            Step.ADDRESS -> {
                // Resetting first means the visibility event posted below carries PICKUP.
                resetToPickup()
                addressViewModel.onBackPressed()
                addressViewModel.updateFocusedField(null)
                eventLiveData.postValue(ResourceEvent(ScreenVisibilityEvent(step)))
            }
            Step.PICKUP -> {
                pickupViewModel.onBackPressed()
            }
        }
    }

    fun handleEvent(event: NavigationEvent) {

        // The old step is captured so that address cleanup and the visibility event happen only
        // when the step really changes. For example, ADDRESS_DIALOG while already on ADDRESS still
        // posts stepLiveData but posts nothing to eventLiveData.
        val oldStep = step
        when (event) {
            NavigationEvent.ADDRESS_DIALOG -> showAddressStep()
            NavigationEvent.P2P_CARD -> resetToPickup()
            NavigationEvent.ESTIMATE -> resetToPickup()
            else -> resetToPickup()
        }

        if (oldStep != step) {
            if (oldStep == Step.ADDRESS) {
                addressViewModel.onBackPressed()
            }
            addressViewModel.updateFocusedField(null)
            eventLiveData.postValue(ResourceEvent(ScreenVisibilityEvent(step)))
        }
    }

    fun showAddressStep() {
        step = Step.ADDRESS
        stepLiveData.postValue(step)
    }

    /**
     * Clears the address view model's selection and fields and sets its active index to 0 before
     * publishing PICKUP.
     */
    fun resetToPickup() {
        step = Step.PICKUP
        addressViewModel.apply {
            selectedAddress = null
            resetFields()
            setActiveIndex(0)
        }
        stepLiveData.postValue(step)
    }

    override fun refresh() {
        when(step) {
            Step.PICKUP -> pickupViewModel.refresh()
            Step.ADDRESS -> addressViewModel.refresh()
        }
    }
}
