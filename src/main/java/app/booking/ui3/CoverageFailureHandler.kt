/*
 * Completion callback that acts on the coverage answer stored in a shared reference and ignores
 * the throwable it receives. True publishes available coverage, clears the token, marks loading
 * and starts a fresh background coverage job whose completion goes to CoverageCompletionHandler.
 * False publishes unavailable coverage and clears it, while null does nothing.
 */
package app.booking.ui3

import androidx.lifecycle.viewModelScope
import event.ResourceEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class CoverageFailureHandler(
    private val coverageResult: Ref.ObjectRef<Boolean?>,
    private val viewModel: BookingViewModel,
    private val latitude: Double,
    private val longitude: Double
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        when (coverageResult.element) {
            true -> {
                viewModel.coverageState.postValue(ResourceEvent(CoverageAvailableState))
                viewModel.coverageToken = null
                viewModel.coverageLoading.postValue(true)
                // The old job is cancelled before being replaced, so only the newest coverage job
                // keeps running.
                viewModel.coverageJob?.cancel()
                viewModel.coverageJob = viewModel.viewModelScope.async(Dispatchers.IO) {
                    CoverageLaunchBlock(viewModel, latitude, longitude).run()
                }.apply {
                    invokeOnCompletion(CoverageCompletionHandler(viewModel))
                }
            }
            false -> {
                viewModel.coverageState.postValue(ResourceEvent(CoverageUnavailableState))
                viewModel.clearCoverage()
            }
            null -> Unit
        }
    }
}
