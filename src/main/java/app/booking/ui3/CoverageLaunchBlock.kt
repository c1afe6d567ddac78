package app.booking.ui3

import app.result.Outcome

/**
 * The coverage load: keeps the coverage token of the position; a failed load leaves it null.
 */
internal class CoverageLaunchBlock(
    private val viewModel: BookingViewModel,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend fun run() {
        val outcome = viewModel.coverageRepository.fetchCoverageToken(latitude, longitude)
        if (outcome is Outcome.Success) viewModel.coverageToken = outcome.data
    }
}
