/*
 * Waits 500 ms, then asks the coverage repository about the point and stores the answer in the
 * shared reference, with a failure stored as false.
 */
package app.booking.ui3

import app.result.Outcome
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal class CoverageFetchCoroutine(
    private val coverageResult: Ref.ObjectRef<Boolean?>,
    private val viewModel: BookingViewModel,
    private val latitude: Double,
    private val longitude: Double
) {

    suspend fun run() {
        // Because delay can be cancelled, cancelling within these 500 ms skips the fetch.
        delay(500L)
        coverageResult.element = when (val outcome = viewModel.coverageRepository.fetchCoverage(latitude, longitude)) {
            is Outcome.Success -> outcome.data
            is Outcome.Failure -> false
        }
    }
}
