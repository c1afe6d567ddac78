/*
 * Checks the rating view model's tracking and completion callbacks, using a tracker and a
 * submitter that record into lists. The same tracker object fills both tracker parameters, so
 * tracked holds events from both. Each call is followed by settle, so launched coroutines and
 * main-thread posts finish before the next step.
 */
package app.rating

import analytics.AppRatingPromptRequestedEvent
import analytics.RatingRefreshed
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.formatting.AddressFormatter
import app.formatting.DateFormatter
import app.ratingsource.RideToRateStore
import app.ratingsubmit.RatingSubmitter
import app.result.ActionResult
import app.storerating.StarThresholdEligibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.AnalyticsEvent

@RunWith(RobolectricTestRunner::class)
class RatingViewModelTest {
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val calls = mutableListOf<String>()
    private val tracker = object : AnalyticsEventTracker {
        override suspend fun track(event: AnalyticsEvent) { tracked += event }
    }
    private val viewModel = RatingViewModel(
        RuntimeEnvironment.getApplication(), RideToRateStore(),
        object : RatingSubmitter { override suspend fun submit(rating: Float, comment: String) = ActionResult.Success },
        tracker, DateFormatter(), tracker, StarThresholdEligibility(), AddressFormatter(),
        onLoadComplete = { calls += "load" }, onSendComplete = { calls += "send" }, onDismissComplete = { calls += "dismiss" }
    )

    private fun settle() {
        // Joins every coroutine currently launched in viewModelScope, then idles the main looper
        // for any work they posted there.
        runBlocking { viewModel.viewModelScope.coroutineContext[Job]!!.children.toList().joinAll() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun storeRatingNeedsEligibleWholeStarsAndDismissNeedsARating() {
        // Dismiss is asked first with no rating, then again with a fractional 3.9 rating.
        viewModel.requestDismiss()
        settle()
        viewModel.rating.value = 3.9f
        viewModel.requestDismiss()
        settle()
        viewModel.refresh()
        settle()
        // Across both dismiss requests and the refresh, only these two events are tracked, in this
        // order. The load callback runs twice, while the send and dismiss callbacks never run.
        assertEquals(listOf(AppRatingPromptRequestedEvent, RatingRefreshed), tracked)
        assertEquals(listOf("load", "load"), calls)
    }
}
