/*
 * Maps a booking state to a current-location action and posts it to the view model's location live
 * data, wrapped in a ResourceEvent. Empty, error, coverage-unavailable and loading states map
 * straight to fixed actions. Any other state suspends while the view model resolves the location
 * on the IO dispatcher.
 */
package app.booking.pickup

import app.booking.ui3.BookingState
import app.booking.ui3.CoverageUnavailableState
import app.booking.ui3.EmptyState
import app.booking.ui3.ErrorState
import app.booking.ui3.LoadingState
import event.ResourceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locationaction.CoverageErrorBannerAction
import locationaction.CurrentLocationAction
import locationaction.DismissLocationAction
import locationaction.LocationDisabledAction
import locationaction.LocationFailureAction
import locationaction.NoLocationAction

internal class CurrentLocationEventCoroutine(
    private val event: BookingState,
    private val viewModel: PickupViewModel,
) {
    suspend operator fun invoke() {
        val action: CurrentLocationAction = when (event) {
            is EmptyState -> LocationFailureAction(
                viewModel.locationText,
                viewModel.coverageLocation,
            )

            is ErrorState -> NoLocationAction
            is CoverageUnavailableState -> CoverageErrorBannerAction(viewModel::onCoverageErrorBannerShown)
            is LoadingState -> LocationDisabledAction(
                viewModel.locationText,
                viewModel::onLocationDisabledAction,
            )

            // Any other event resolves the location in the background
            else ->
                withContext(Dispatchers.IO) {
                    // If resolution returns null, the elvis falls back to DismissLocationAction,
                    // so some action is always posted.
                    viewModel.resolveCurrentLocation()
                } ?: DismissLocationAction
        }
        // postValue may be called from any thread and delivers on the main thread; a second post
        // before delivery replaces the first.
        viewModel.locationLiveData.postValue(ResourceEvent(action))
    }
}
