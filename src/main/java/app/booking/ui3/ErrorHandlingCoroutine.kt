package app.booking.ui3

import event.ResourceEvent

/**
 * Runs on the main thread after a coverage load that gave no token: shows the error state and
 * clears the coverage.
 */
internal class ErrorHandlingCoroutine(private val viewModel: BookingViewModel) {
    suspend fun run() {
        viewModel.coverageState.value = ResourceEvent(ErrorState)
        viewModel.clearCoverage()
    }
}
