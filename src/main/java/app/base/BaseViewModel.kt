package app.base

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import event.ResourceEvent

/**
 * Base of the screens' view models: the application for resources, and the navigation and dialog
 * events that the screen acts on.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** Where the screen goes next. */
    val navigationEvent = MutableLiveData<ResourceEvent<NavDirections>>()

    /** A dialog for the screen to show. */
    val dialogEvent = MutableLiveData<ResourceEvent<DialogFragment>>()
}
