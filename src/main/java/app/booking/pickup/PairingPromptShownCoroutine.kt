/*
 * Records the pairing prompt as shown by setting the flag to true, then tracks the prompt-viewed
 * event.
 */
package app.booking.pickup

import analytics.PairPayWhatsNewPromptViewedEvent

class PairingPromptShownCoroutine(private val viewModel: PickupViewModel) {
    suspend operator fun invoke() {
        viewModel.pairingPromptShown.update(true)
        viewModel.analytics.track(PairPayWhatsNewPromptViewedEvent)
    }
}
