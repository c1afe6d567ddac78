package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import flags.Flag
import navigation.Navigator
import resources.ResourceProvider

/**
 * Base of a booking option's view model (such as the payment method row): what it navigates
 * with, the booking's load callbacks, whether it is enabled, and its two actions.
 */
abstract class BaseViewModel(
    application: Application,
    val resourceProvider: ResourceProvider,
    val navigator: Navigator,
    val onBookingLoaded: () -> Unit,
    val onBookingFailed: () -> Unit,
    val onBookingCancelled: () -> Unit,
    val isEnabled: Flag<Boolean>
) : AndroidViewModel(application) {
    abstract fun onPrimaryAction()

    abstract fun onSecondaryAction()
}
