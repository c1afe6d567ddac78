package app.ride

import analytics.BookingInProgressSelectedEvent
import analytics.CancellationOptionViewedEvent
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import app.start.AppRule
import bookingmodel.Booking
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RideScreenTest {
    @get:Rule
    val rule = AppRule()
    private val bookings get() = rule.component.activeBookingStore.get()

    private fun <T> await(value: () -> T?) = rule.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); value() }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    private fun BookingActivity.find(text: String) = await { views(window.decorView).find { (it as? TextView)?.text?.toString() == text } }

    private fun openRide(): BookingActivity {
        bookings.activeBooking = Booking("b1", "car-7", null)
        BookingInProgressSelectedEvent.properties = null
        rule.answers["GET /v1/bookings/b1/ride"] = """{"status":"ON_THE_WAY","vehicle":"Blue Skoda","eta":4}"""
        return rule.start().apply {
            await { binding.primaryChip.takeIf { it.hasOnClickListeners() } }.performClick()
            find("ON_THE_WAY\nBlue Skoda\nETA: 4 min")
        }
    }

    @Test
    fun chipOpensTheRideWhoseEtaIsSavedAndTrackedWithItsBooking() {
        openRide()
        assertEquals(4, bookings.activeBooking!!.eta)
        assertEquals(mapOf("booking_id" to "b1", "car_id" to "car-7"), BookingInProgressSelectedEvent.properties!!.values)
    }

    @Test
    fun rideIsCancelledWithAReasonWhoseTextRowMayNotBeLeftEmpty() {
        rule.answers["GET /v1/cancellation-reasons"] = """[{"code":"late","label":"Driver late"},{"code":"other","label":"Other","withText":true}]"""
        rule.answers["POST /v1/bookings/b1/cancel"] = ""
        val activity = openRide()
        activity.find("Cancel ride").performClick()
        activity.find("Other").performClick()
        val field = await { activity.findViewById<EditText>(R.id.cancellation_reason_item_with_text_cell_custom_reason_text).takeIf { it.hasFocus() } }
        assertTrue(shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
        assertEquals("Please tell us why", field.error)
        field.setText("Plans changed")
        activity.find("Other").performClick()
        await { activity.takeIf { bookings.activeBooking == null && it.supportFragmentManager.backStackEntryCount == 0 } }
        assertEquals(
            """{"option":{"code":"other","label":"Other","withText":true},"reason":"Plans changed"}""",
            rule.requests.single { it.path!!.endsWith("cancel") }.body.readUtf8()
        )
        assertEquals("b1", CancellationOptionViewedEvent.properties!!.values["booking_id"])
    }
}
