/*
 * Records the send-button click event through the rating view model's tracker.
 */
package app.rating

import analytics.SendButtonClicked

class SendButtonClickTask(private val viewModel: RatingViewModel) {
    suspend fun run() {
        viewModel.eventDispatcher.track(SendButtonClicked)
    }
}
