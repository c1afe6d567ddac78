/*
 * Handles the pairing chip: tracks the pay-icon event, then opens pairing.
 */
package app.booking.pickup

import analytics.PairPayIconSelectedEvent

class PairingChipSelectedCoroutine(
    private val viewModel: PickupViewModel,
) {
    suspend operator fun invoke() {
        viewModel.analytics.track(PairPayIconSelectedEvent)
        viewModel.openPairing()
    }
}
