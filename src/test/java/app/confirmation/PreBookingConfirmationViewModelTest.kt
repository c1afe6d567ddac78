package app.confirmation

import analytics.AddCalendarFailedEvent
import analytics.PrebookCancelSelectedEvent
import analytics.RideEventFailedEvent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.bookingdata.ActiveBookingSource
import app.errors.DomainError
import app.formatting.DateFormatter
import app.labels.LabelProvider
import app.result.ActionResult
import app.viewmodel.ViewState
import bookingmodel.Booking
import bookingrepository.ActiveBookingStore
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import result.DataResult
import tracking.AnalyticsEvent

@RunWith(RobolectricTestRunner::class)
class PreBookingConfirmationViewModelTest {
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val store = ActiveBookingStore()
    private val viewModel = PreBookingConfirmationViewModel(
        RuntimeEnvironment.getApplication(), object : LabelProvider {}, {}, { ActionResult.Success },
        { ActionResult.Success }, {}, DateFormatter(locale = Locale.UK), ActiveBookingSource(store),
        object : AnalyticsEventTracker {
            override suspend fun track(event: AnalyticsEvent) { tracked += event }
        }
    )

    private fun settle() {
        runBlocking { viewModel.viewModelScope.coroutineContext[Job]!!.children.toList().joinAll() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadedBookingTitlesTheScreenAndAMissingOneFails() {
        val missing = DataResult.Failure(DomainError("Missing booking"))
        assertEquals(missing, runBlocking { viewModel.fetchBooking() })
        viewModel.load()
        settle()
        assertEquals(1, viewModel.loadState.value)

        store.activeBooking = Booking("b1", null, null, ZonedDateTime.of(2024, 6, 3, 14, 30, 0, 0, ZoneOffset.UTC))
        viewModel.load()
        settle()
        assertEquals("Pre-booking confirmed for Mon 3 Jun, 14:30", viewModel.titleText.value)
    }

    @Test
    fun handlersTrackTheirEventsAndCancellingRestoresTheButton() {
        viewModel.onPrebookCancelSelected()
        viewModel.addCalendarFailed()
        viewModel.onRideEventFailed()
        viewModel.loadingState.value = ViewState(isLoading = true)
        viewModel.onCancelled()
        settle()
        assertEquals(listOf(PrebookCancelSelectedEvent, AddCalendarFailedEvent, RideEventFailedEvent), tracked)
        assertEquals(ViewState(isLoading = false), viewModel.loadingState.value)
        assertEquals("Cancel pre-booking", viewModel.cancelButtonLabel.value)
    }
}
