/*
 * Drives the pickup address screen of the running app through AppRule. Tapping the pickup marker
 * opens the screen, typed text triggers GET /v1/places, and the suggestion rows come from its
 * answer. Helpers re-read views on every access and poll with app.await until the expected state
 * appears. The tests cover query results, choosing a pickup then a destination to reach the offers
 * step, and clearing then backing out.
 */
package app.pickupaddress

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.BookingFragment
import app.start.AppRule
import app.start.placeDevice
import com.icabbi.booking.presentation.pickupaddress.PickupAddressFragment
import com.icabbi.callacarApp.R
import com.icabbi.callacarApp.booking.R as BookingR
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickupAddressScreenTest {
    @get:Rule
    val app = AppRule()
    /**
     * Grants location access and sets the last known position before the activity starts.
     */
    private val activity by lazy { placeDevice(53.0, -6.0); app.start() }
    private val booking by lazy { activity.supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment }
    /** The pickup marker opens the screen on its field. */
    private val screen by lazy {
        activity.map!!.tapMarker(app.await { activity.pickupMarker })
        // The address fragment sits two navigation hosts deep, so the lookup follows the primary
        // navigation fragment of each child manager.
        app.await { (booking.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? PickupAddressFragment)?.view }
    }
    private val list get() = screen.findViewById<RecyclerView>(R.id.suggestions)
    private val airport = """[{"name":"Airport","latitude":1.0,"longitude":2.0}]"""

    /**
     * Assumes every row of the list is a TextView; an empty list gives an empty result.
     */
    private fun rows() = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    /** Types [text] in the focused field, the server answering [answer], and waits for [shown]. */
    private fun type(text: String, answer: String, vararg shown: String) {
        app.answers["GET /v1/places"] = answer
        (screen.findFocus() as EditText).setText(text)
        // Waits for the request for this exact text first, so the row check cannot pass on rows
        // left from an earlier query.
        app.await { app.requests.find { it.path!!.endsWith("query=$text") } }
        app.await { rows().takeIf { it == shown.toList() } }
    }

    private fun at(destination: Int) = app.await { booking.getNavController()!!.currentDestination!!.takeIf { it.id == destination } }

    @Test
    fun typingShowsTheSuggestionsOfEachQuery() {
        type("Air", airport, "Airport")
        // AppRule reads "500" as a status with an empty body, so this failed query must leave the
        // Airport row in place.
        type("Airp", "500", "Airport")
        type("Zzz", "[]")
    }

    @Test
    fun suggestionsSetThePickupThenTheDestinationAndLeadToTheOffers() {
        // Station has no latitude, so the pickup later sent to the offers call reads "0.0,6.0".
        type("Sta", """[{"name":"Station","longitude":6.0}]""", "Station")
        list.getChildAt(0).performClick()
        // Once a pickup is chosen, the focused field is the destination, so this query fills it.
        type("Air", airport, "Airport")
        list.getChildAt(0).performClick()
        at(BookingR.id.nav_graph_booking_offers)
        assertEquals("0.0,6.0", app.await { app.requests.find { it.path!!.startsWith("/v1/offers") } }.requestUrl!!.queryParameter("pickup"))
        val chip = activity.binding.primaryChipLabel
        // Moves the main looper clock on by 100 ms on each try, so delayed posts that update the
        // chip get to run.
        app.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); chip.text.takeIf { it == "Enter destination: Airport" } }
    }

    @Test
    fun clearThenBackLeavesTheAddressStepThenTheScreen() {
        type("Air", airport, "Airport")
        screen.findViewById<View>(R.id.pickupClear).performClick()
        app.await { rows().takeIf { it.isEmpty() && screen.findViewById<EditText>(R.id.pickupField).text.isEmpty() } }
        // The first back press only hides the suggestions; the second leaves the screen for the
        // pickup destination.
        booking.requireActivity().onBackPressed()
        app.await { list.takeIf { it.visibility == View.GONE } }
        booking.requireActivity().onBackPressed()
        at(BookingR.id.nav_graph_booking_pickup)
    }
}
