package app.booking

import android.os.Looper
import app.analytics.DelegatingAnalyticsTracker
import app.booking.eta.SaveCurrentBookingEtaUseCase
import app.booking.ui.BookingViewModel
import app.nav.BookingFragment
import bookingmodel.Booking
import bookingrepository.ActiveBookingStore
import errors.BookingError
import flags.Flag
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import resources.ResourceProvider
import results.SaveResult
import tracker.EventEmitter
import tracking.TrackAnalyticsEventUseCase

@RunWith(RobolectricTestRunner::class)
class BookingStoreJobsTest {
    @Test
    fun etaIsSavedOnTheCurrentBookingOrFailsWithoutOne() = runBlocking {
        val store = ActiveBookingStore()
        val useCase = SaveCurrentBookingEtaUseCase(store, store)
        assertEquals(SaveResult.Failure(BookingError("Unable to fetch current booking.")), useCase.save(5))
        store.activeBooking = Booking("b1", "car1", null, eta = 9)
        assertEquals(SaveResult.Success, useCase.save(4))
        assertEquals(4, store.activeBooking!!.eta)
    }

    @Test
    fun paymentMethodActionsAreTracked() {
        val collector = MockWebServer().apply { enqueue(MockResponse()) }
        val emitter = EventEmitter(collector.url("/").toString(), executor = {})
        val app = RuntimeEnvironment.getApplication()
        val tracker = DelegatingAnalyticsTracker(TrackAnalyticsEventUseCase(emitter))
        val viewModel = BookingViewModel(app, tracker, ResourceProvider(app), BookingFragment(), {}, {}, {}, Flag(true))
        viewModel.onPrimaryAction()
        viewModel.onSecondaryAction()
        shadowOf(Looper.getMainLooper()).idle()
        emitter.attemptEmit()
        val names = Regex("\"name\":\"(\\w+)\"").findAll(collector.takeRequest().body.readUtf8())
        collector.shutdown()
        assertEquals(listOf("payment_method_selected", "payment_methods_viewed"), names.map { it.groupValues[1] }.toList())
    }
}
