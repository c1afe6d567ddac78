package tracking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import kotlinx.coroutines.launch

/**
 * Tracks an event from a view model, in that view model's scope.
 */
object EventTracking {
    @JvmStatic
    fun track(viewModel: ViewModel, tracker: AnalyticsEventTracker, event: AnalyticsEvent) {
        viewModel.viewModelScope.launch { tracker.track(event) }
    }
}
