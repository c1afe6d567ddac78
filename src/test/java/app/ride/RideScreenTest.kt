/*
 * Runs the ride screen of the whole app with AppRule. A test stores an active booking, answers its
 * ride endpoint, starts the activity and clicks the primary chip to open the ride. Views are found
 * by text in the flattened view tree. Analytics posts are checked by searching the bodies of
 * requests sent to the root path. The tests cover the ride details and saved eta, cancelling with
 * a required reason, and rating an ended ride when the server refuses and then accepts it.
 */
package app.ride

import android.os.Looper
import android.view.*
import android.widget.*
import androidx.core.view.children
import app.nav.BookingFragment
import app.start.AppRule
import bookingmodel.*
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.threeten.bp.*

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RideScreenTest {
    // All server URLs point at the same mock server, so analytics posts arrive as POST /. The
    // empty answer gives them status 200.
    @get:Rule
    val app = AppRule().apply { answers["POST /"] = "" }
    private val bookings get() = app.component.activeBookingStore.get()
    private val rides get() = app.component.rideToRateStore.get()
    private val booking = Booking("b1", "car-7", null, ZonedDateTime.of(2024, 6, 3, 14, 30, 0, 0, ZoneOffset.UTC), Address("1 Main St"))

    // Each try moves the main looper clock on by 50 ms before reading, so delayed main-thread work
    // runs between polls.
    private fun <T> await(value: () -> T?) = app.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); value() }

    // Depth-first list of a view and all its descendants, with the view itself first; a view that
    // is not a group gives just itself.
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    private fun BookingActivity.find(text: String) = await { views(window.decorView).find { (it as? TextView)?.text == text } }

    // Matches on a fragment of the raw JSON body, so the expected string must equal the serialized
    // text exactly.
    private fun tracked(event: String) = await { app.requests.find { it.path == "/" && event in it.body.snapshot().utf8() } }

    private fun openRide(status: String = "ON_THE_WAY") = app.run {
        bookings.activeBooking = booking
        answers["GET /v1/bookings/b1/ride"] = """{"status":"$status","vehicle":"Skoda","eta":4}"""
        // Waits until the chip has a click listener, since a click before it is set would do
        // nothing.
        start().apply { await { binding.primaryChip.takeIf { it.hasOnClickListeners() } }.performClick() }
    }

    private fun BookingActivity.rate() {
        // The ride summary is built from the booking's UTC time, 2024-06-03 14:30, and its
        // address. Waiting for it makes sure the rating form is shown.
        find("Mon 3 Jun, 14:30, 1 Main St")
        views(window.decorView).firstNotNullOf { it as? RatingBar }.rating = 4f
        views(window.decorView).firstNotNullOf { it as? EditText }.setText("Nice")
        // Clicks Send and checks that it is enabled, as read after the click.
        assertTrue(find("Send").apply { performClick() }.isEnabled)
    }

    @Test
    fun chipOpensTheRideItsEtaSavedAndTracked() {
        openRide().find("ON_THE_WAY\nSkoda\nETA: 4 min")
        assertEquals(4, bookings.activeBooking!!.eta)
        tracked("""booking_in_progress_selected","screen_id":"booking","properties":{"booking_id":"b1","car_id":"car-7"""")
    }

    @Test
    fun rideIsCancelledWithAReasonNotEmpty() {
        app.answers["GET /v1/cancellation-reasons"] = """[{"code":"other","label":"Other","withText":true},{"code":"late","label":"Late","withText":true}]"""
        app.answers["POST /v1/bookings/b1/cancel"] = ""
        val activity = openRide()
        activity.find("Cancel ride").performClick()
        activity.find("Other").performClick()
        // Choosing Other while its text is empty focuses the custom reason field and sets this
        // error instead of cancelling.
        val field = await { activity.findViewById<EditText>(R.id.cancellation_reason_item_with_text_cell_custom_reason_text).takeIf { it.hasFocus() } }
        assertEquals("Please tell us why", field.error)
        field.setText("Moved")
        // Choosing Other again with text set sends the cancellation, which clears the active
        // booking and empties the back stack.
        activity.find("Other").performClick()
        await { activity.takeIf { bookings.activeBooking == null && it.supportFragmentManager.backStackEntryCount == 0 } }
        tracked(""""car_id":"car-7"},"payload":{"optionCode":"other","reason":"Moved"}""")
    }

    @Test
    fun anEndedRideIsRatedARefusedRatingKeepsIt() {
        // "409" becomes a 409 status with an empty body, so the rating is refused and the ride
        // stays to rate.
        app.answers["POST /v1/bookings/b1/rating"] = "409"
        val activity = openRide("FINISHED")
        activity.rate()
        await { activity.takeIf { it.supportFragmentManager.backStackEntryCount == 0 } }
        assertSame(booking, rides.rideToRate)
        app.answers["POST /v1/bookings/b1/rating"] = ""
        val navigator = activity.supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        navigator.goToRideRating()
        activity.rate()
        // After the accepted rating, the app returns to pickup, forgets the ride and hides the
        // rating section.
        await { navigator.getNavController()!!.currentDestination!!.takeIf { it.id == R.id.nav_graph_booking_pickup && rides.rideToRate == null && !activity.findViewById<View>(R.id.ratingSection).isShown } }
        assertEquals("""{"rating":4.0,"comment":"Nice"}""", app.requests.last { it.path!!.endsWith("rating") }.body.readUtf8())
    }
}
