package app.booking.ui3

import kotlinx.coroutines.CancellationException

/**
 * Ends a coverage load: hides the loading and, when no token came, runs the error handling. A
 * cancelled load changes nothing, as the load that replaced it reports for itself.
 */
internal class CoverageCompletionHandler(private val viewModel: BookingViewModel) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable is CancellationException) return
        viewModel.coverageLoading.postValue(false)
        if (viewModel.coverageToken == null) ErrorLaunchHandler(viewModel).invoke(throwable)
    }
}
