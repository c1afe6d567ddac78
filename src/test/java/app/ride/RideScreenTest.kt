package app.ride

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.children
import app.nav.BookingFragment
import app.pickupaddress.PickupAddressViewModel
import app.start.AppRule
import bookingmodel.Address
import bookingmodel.Booking
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RideScreenTest {
    @get:Rule
    val rule = AppRule().apply { answers["POST /"] = "" }
    private val bookings get() = rule.component.activeBookingStore.get()
    private val rides get() = rule.component.rideToRateStore.get()

    private fun <T> await(value: () -> T?) = rule.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); value() }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    private fun BookingActivity.find(text: String) = await { views(window.decorView).find { (it as? TextView)?.text?.toString() == text } }

    private fun tracked(event: String) = await { rule.requests.find { it.path == "/" && it.body.snapshot().utf8().contains(event) } }

    private fun openRide(status: String = "ON_THE_WAY", booking: Booking = Booking("b1", "car-7", null)) = rule.run {
        bookings.activeBooking = booking
        answers["GET /v1/bookings/b1/ride"] = """{"status":"$status","vehicle":"Blue Skoda","eta":4}"""
        start().apply { await { binding.primaryChip.takeIf { it.hasOnClickListeners() } }.performClick() }
    }

    private fun BookingActivity.rate() {
        find("Mon 3 Jun, 14:30, 1 Main St")
        views(window.decorView).firstNotNullOf { it as? RatingBar }.rating = 4f
        views(window.decorView).firstNotNullOf { it as? EditText }.setText("Nice")
        assertTrue(find("Send").apply { performClick() }.isEnabled)
    }

    @Test
    fun chipOpensTheRideWhoseEtaIsSavedAndTrackedWithItsBooking() {
        openRide().find("ON_THE_WAY\nBlue Skoda\nETA: 4 min")
        assertEquals(4, bookings.activeBooking!!.eta)
        tracked(""""name":"booking_in_progress_selected","screen_id":"booking","properties":{"booking_id":"b1","car_id":"car-7"}""")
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
        tracked(""""properties":{"booking_id":"b1","car_id":"car-7"},"payload":{"optionCode":"other","reason":"Plans changed"}""")
        assertEquals(
            """{"option":{"code":"other","label":"Other","withText":true},"reason":"Plans changed"}""",
            rule.requests.single { it.path!!.endsWith("cancel") }.body.readUtf8()
        )
    }

    @Test
    fun aRideThatEndsIsRatedOnItsScreenWhileARefusedRatingKeepsIt() {
        val booking = Booking("b1", "car-7", null, ZonedDateTime.of(2024, 6, 3, 14, 30, 0, 0, ZoneOffset.UTC), Address("1 Main St"))
        rule.answers["POST /v1/bookings/b1/rating"] = "409"
        val activity = openRide("FINISHED", booking)
        activity.rate()
        await { activity.takeIf { it.supportFragmentManager.backStackEntryCount == 0 } }
        assertSame(booking, rides.rideToRate)
        rule.answers["POST /v1/bookings/b1/rating"] = ""
        val navigator = activity.supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        navigator.goToRideRating()
        activity.rate()
        await { navigator.getNavController()!!.currentDestination!!.takeIf { it.id == R.id.nav_graph_booking_pickup && rides.rideToRate == null } }
        assertEquals("""{"rating":4.0,"comment":"Nice"}""", rule.requests.last { it.path!!.endsWith("rating") }.body.readUtf8())
    }

    @Test
    fun aRideWaitingAtTheStartIsRatedFromThePickupStep() {
        rule.answers["GET /v1/bookings/to-rate"] = """{"id":"b0","carId":"car-2"}"""
        rule.answers["POST /v1/bookings/b0/rating"] = ""
        val navigator = rule.start().supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        val pickup = rule.component.pickupAddressViewModelFactory(navigator).create(PickupAddressViewModel::class.java).pickupViewModel
        pickup.onStart()
        await { pickup.pickupState.value?.content }.rateTripAction(5)
        await { rides.takeIf { it.rideToRate == null } }
        assertEquals("""{"rating":5}""", rule.requests.last { it.path!!.endsWith("rating") }.body.readUtf8())
    }
}
