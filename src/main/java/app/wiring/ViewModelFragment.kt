package app.wiring

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import logging.AppLogger
import logutil.logTag

/**
 * A fragment with its own view model of the given class, built by the fragment's default factory.
 */
abstract class ViewModelFragment<T : ViewModel>(private val viewModelClass: Class<T>) : Fragment() {

    val viewModel: T by lazy { ViewModelProvider(this).get(viewModelClass) }

    /** Whether each time the screen is shown is written to the app's log. */
    open val logScreenView: Boolean = false

    override fun onResume() {
        super.onResume()
        if (logScreenView) AppLogger.log(logTag(), "screen viewed")
    }
}
