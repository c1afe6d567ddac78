package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.ResourceEvent

/**
 * The user settings screen's presenter: [onOpen] asks the screen's host, through [open], to open
 * the settings.
 */
class SettingsPresenter : ViewModel() {
    val open = MutableLiveData<ResourceEvent<Unit>>()
    @JvmField val onOpen = { open.value = ResourceEvent(Unit) }
}
