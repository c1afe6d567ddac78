package app.rating

import analytics.AppRatingPromptRequestedEvent
import analytics.RatingRefreshed
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.formatting.AddressFormatter
import app.formatting.DateFormatter
import app.ratingsource.RideToRateStore
import app.ratingsubmit.ApiRatingSubmitter
import app.ratingsubmit.RatingApi
import app.storerating.StarThresholdEligibility
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import network.ApiClient
import network.NetworkSettings
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.AnalyticsEvent

@RunWith(RobolectricTestRunner::class)
class RatingViewModelTest {
    private val server = MockWebServer()
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val calls = mutableListOf<String>()
    private val rides = RideToRateStore()
    private val tracker = object : AnalyticsEventTracker {
        override suspend fun track(event: AnalyticsEvent) { tracked += event }
    }
    private val viewModel = RatingViewModel(
        RuntimeEnvironment.getApplication(), rides,
        ApiRatingSubmitter(ApiClient.create(RatingApi::class.java, NetworkSettings(apiBaseUrl = server.url("/").toString()), OkHttpClient()), rides),
        tracker, DateFormatter(locale = Locale.UK), tracker, StarThresholdEligibility(), AddressFormatter(),
        onLoadComplete = { calls += "load" }, onSendComplete = { calls += "send" }, onDismissComplete = { calls += "dismiss" }
    )

    @After
    fun stop() = server.shutdown()

    private fun settle() {
        runBlocking { viewModel.viewModelScope.coroutineContext[Job]!!.children.toList().joinAll() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun storeRatingNeedsEligibleWholeStarsAndDismissNeedsARating() {
        viewModel.requestDismiss()
        settle()
        viewModel.rating.value = 3.9f
        viewModel.requestDismiss()
        settle()
        viewModel.refresh()
        settle()
        assertEquals(listOf(AppRatingPromptRequestedEvent, RatingRefreshed), tracked)
        assertEquals(listOf("load", "load"), calls)
    }
}
