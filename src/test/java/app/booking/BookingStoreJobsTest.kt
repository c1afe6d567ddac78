package app.booking

import android.os.Looper
import app.analytics.DelegatingAnalyticsTracker
import app.booking.ui.BookingViewModel
import app.nav.BookingFragment
import flags.Flag
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import resources.ResourceProvider
import tracker.EventEmitter
import tracking.TrackAnalyticsEventUseCase

@RunWith(RobolectricTestRunner::class)
class BookingStoreJobsTest {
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
