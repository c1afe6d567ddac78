package app.rating

import analytics.AppRatingPromptRequestedEvent
import analytics.RatingRefreshed
import analytics.RatingSendFailed
import analytics.RatingSendSucceeded
import analytics.SendButtonClicked
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.formatting.AddressFormatter
import app.formatting.DateFormatter
import app.ratingsource.RideToRateStore
import app.ratingsubmit.ApiRatingSubmitter
import app.ratingsubmit.RatingApi
import app.storerating.StarThresholdEligibility
import app.widget.UiCommand
import bookingmodel.Address
import bookingmodel.Booking
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import network.ApiClient
import network.NetworkSettings
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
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
    fun loadShowsTheRideToRateOrEndsWhenThereIsNone() {
        viewModel.rating.value = 3f
        viewModel.load()
        settle()
        assertEquals(listOf("load"), calls)
        assertEquals(0f, viewModel.rating.value)
        assertEquals(UiCommand.RESET, viewModel.uiState.value!!.content)

        rides.rideToRate = Booking("b1", null, null, ZonedDateTime.of(2024, 6, 3, 14, 30, 0, 0, ZoneOffset.UTC), Address(" 1 Main  St "))
        viewModel.load()
        settle()
        assertEquals(BookingRatingContentViewModel("Mon 3 Jun, 14:30, 1 Main St", true), viewModel.content.value)
        assertEquals(0, viewModel.loadState.value)
    }

    @Test
    fun sendingTracksItsOutcomeThenAsksForAStoreRating() = runBlocking {
        rides.rideToRate = Booking("b1", null, null)
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        viewModel.rating.value = 4.7f
        SendButtonClickTask(viewModel).run()
        SendRatingTask(viewModel, 4.7f, "Nice").run()
        SendRatingTask(viewModel, 4.7f, "Nice").run()
        assertEquals("/v1/bookings/b1/rating", server.takeRequest().path)
        assertEquals("""{"rating":4.7,"comment":"Nice"}""", server.takeRequest().body.readUtf8())
        assertEquals(null, rides.rideToRate)
        assertEquals(
            listOf(SendButtonClicked, RatingSendFailed, AppRatingPromptRequestedEvent, RatingSendSucceeded, AppRatingPromptRequestedEvent),
            tracked
        )
        assertEquals(listOf("send", "dismiss", "send", "dismiss"), calls)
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
