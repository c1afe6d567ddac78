/*
 * Submits one rating with its comment, records success or failure as an analytics event, and
 * resets the UI state in either case. Whatever the result, onSendComplete then runs, followed by
 * the store-rating check, in that order.
 */
package app.rating

import analytics.RatingSendFailed
import analytics.RatingSendSucceeded
import app.result.ActionResult
import event.ResourceEvent
import app.widget.UiCommand

class SendRatingTask(
    private val viewModel: RatingViewModel,
    private val rating: Float,
    private val comment: String
) {
    suspend fun run() {
        when (viewModel.ratingSubmitter.submit(rating, comment)) {
            is ActionResult.Success -> {
                viewModel.eventDispatcher.track(RatingSendSucceeded)
                viewModel.uiState.postValue(ResourceEvent(UiCommand.RESET))
            }
            is ActionResult.Failure -> {
                viewModel.eventDispatcher.track(RatingSendFailed)
                viewModel.uiState.postValue(ResourceEvent(UiCommand.RESET))
            }
        }
        viewModel.onSendComplete()
        viewModel.requestStoreRating()
    }
}
