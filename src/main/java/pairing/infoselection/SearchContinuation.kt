/*
 * Runs the driver search for the current query and publishes the outcome through the view model's
 * LiveData. Suggestions are cleared first, so only the success branch refills the list. Each
 * branch turns loading off and posts with postValue, so this can run off the main thread.
 */
package pairing.infoselection

import analytics.PairPaySearchDriverFailedEvent
import analytics.PairPaySearchDriverSucceededEvent
import com.icabbi.callacarApp.R
import event.ResourceEvent

internal suspend fun PairingInfoSelectionViewModel.search() {
    // A null query is searched as an empty string.
    val query = query.value.orEmpty()
    suggestions.clear()
    when (val result = searchUseCase.search(query)) {
        is SearchResult.Success -> {
            analytics.track(PairPaySearchDriverSucceededEvent)
            setLoading(false)
            suggestions.addAll(result.items)
            suggestionsLiveData.postValue(suggestionItems(suggestions))
        }
        is SearchResult.Failure -> {
            analytics.track(PairPaySearchDriverFailedEvent)
            setLoading(false)
            // The cleared, empty list is posted so that stale rows disappear before the error
            // message is shown.
            suggestionsLiveData.postValue(suggestionItems(suggestions))
            errorLiveData.postValue(ErrorEvent(getString(R.string.pair_pay_search_driver_error_description)))
        }
        is SearchResult.Unavailable -> {
            setLoading(false)
            // This branch does not post the cleared list, so the suggestions observer keeps its
            // last value.
            stateLiveData.postValue(ResourceEvent(ViewState.Unavailable(emptyState)))
        }
        is SearchResult.Empty -> {
            setLoading(false)
            suggestionsLiveData.postValue(suggestionItems(suggestions))
            stateLiveData.postValue(ResourceEvent(ViewState.Empty()))
        }
    }
}
