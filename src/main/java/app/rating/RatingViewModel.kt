/*
 * Loads the ride the user is asked to rate, shows a date-and-address subtitle for it, and ends the
 * flow through the injected completion callbacks. Before fetching, load resets the rating, the
 * comment and the UI state, so each load starts blank. The helper classes in this package read
 * this view model's public fields for the submitter, the tracker and the formatters.
 * requestStoreRating is shared by the dismiss path here and by SendRatingTask's send path.
 */
package app.rating

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AppRatingPromptRequestedEvent
import app.analytics.AnalyticsEventTracker
import analytics.RatingRefreshed
import app.data.FetchResult
import app.formatting.AddressFormatter
import app.formatting.DateFormatter
import app.analytics.AnalyticsEventTracker as AnalyticsTracker
import app.ratingsource.RideToRateProvider
import app.ratingsubmit.RatingSubmitter
import result.DataResult
import app.storerating.StoreRatingEligibility
import event.ResourceEvent
import ui.ViewUtils
import app.viewmodel.BaseViewModel
import app.widget.UiCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RatingViewModel(
    application: Application,
    val ratingFetcher: RideToRateProvider,
    val ratingSubmitter: RatingSubmitter,
    val analyticsTracker: AnalyticsTracker,
    val dateFormatter: DateFormatter,
    val eventDispatcher: AnalyticsEventTracker,
    val ratingStorage: StoreRatingEligibility,
    val addressFormatter: AddressFormatter,
    val onLoadComplete: suspend () -> Unit,
    val onSendComplete: suspend () -> Unit,
    val onDismissComplete: suspend () -> Unit
) : BaseViewModel(application) {

    val content = MutableLiveData<BookingRatingContentViewModel>()
    /**
     * load posts 0f here each time it runs, and requestStoreRating truncates the value to an Int.
     */
    val rating = MutableLiveData<Float>()
    val comment = MutableLiveData<String>()
    val sendEnabled = MutableLiveData<Boolean>()

    /**
     * Here we'll load the ride information that's required to display on the screen.
     */
    override fun load() {
        // The work runs on the IO dispatcher, so every update below uses postValue rather than a
        // direct assignment.
        viewModelScope.launch(Dispatchers.IO) {
            // The load state is set before the reset and the fetch, and it is set to 0 only on a
            // successful fetch. For any other result it is left unchanged and onLoadComplete runs
            // instead.
            setLoadState(2)
            rating.postValue(0f)
            comment.postValue("")
            uiState.postValue(ResourceEvent(UiCommand.RESET))

            when (val ratingResult = ratingFetcher.getRideToRate()) {
                is FetchResult.Success -> {
                    setLoadState(0)
                    val ride = ratingResult.value
                    // The subtitle may come back null. It is hidden when it is null or blank, for
                    // example when it is all whitespace.
                    val subtitle = ViewUtils.formatSubtitle(
                        ride.pickupTime,
                        ride.pickupAddress?.description,
                        SubtitleFormatter(viewModel = this@RatingViewModel)
                    )
                    content.postValue(
                        BookingRatingContentViewModel(
                            content = subtitle,
                            isContentVisible = !subtitle.isNullOrBlank()
                        )
                    )
                }
                else -> onLoadComplete()
            }
        }
    }

    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            // Because load posts 0f, this check passes once that post has landed, even when the
            // user chose no stars.
            if (rating.value != null) {
                requestStoreRating()
            }
            onLoadComplete()
        }
    }

    /**
     * Records an analytics event only and does not reload the ride.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            eventDispatcher.track(RatingRefreshed)
        }
    }

    suspend fun requestStoreRating() {
        // The prompt event is recorded on every call, whether or not the user turns out to be
        // eligible.
        eventDispatcher.track(AppRatingPromptRequestedEvent)
        // A null rating counts as 0, and a rating of 4.5 becomes 4. onDismissComplete runs only on
        // a Success whose value is true, so a false result or a Failure does nothing.
        val result = ratingStorage.isEligible(rating.value?.toInt() ?: 0)
        if (result is DataResult.Success && result.value) {
            onDismissComplete()
        }
    }
}
