/*
 * Checks how numeric action codes and navigator refs move a BookingFragment through its navigation
 * graphs. fragment adds a BookingFragment to a bare FragmentActivity, with the chosen graph in its
 * arguments. at runs each code through NavActionRunner, idles the main looper after each one and
 * returns the controller's current destination.
 */
package app.nav

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.booking.ui2.*
import com.icabbi.booking.presentation.delivery.deliverytype.DeliveryTypeListBottomSheetFragment
import com.icabbi.callacarApp.booking.R
import com.icabbi.core.presentation.AddressFieldType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingNavigationTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun fragment(graph: Int = R.xml.nav_graph_booking) = BookingFragment().also {
        it.arguments = bundleOf(BookingFragment.EXTRA_GRAPH to graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun BookingFragment.at(vararg actions: Int): Int {
        // Codes run in order from wherever the fragment already is, so each at call starts where
        // the previous one ended.
        actions.forEach { NavActionRunner(this, it).run(); idle() }
        return getNavController()!!.currentDestination!!.id
    }

    @Test
    fun actionCodesStepThroughTheGraphs() {
        // A runner for a fragment that was never added runs without throwing.
        NavActionRunner(BookingFragment(), 0).run()
        val booking = fragment()
        assertEquals(R.id.nav_graph_delivery_type, booking.at(0))
        assertTrue(booking.isFragmentShown(DeliveryTypeListBottomSheetFragment::class.java.name))
        // Continues from the delivery type screen; code 0 then 4 ends at pickup.
        assertEquals(R.id.nav_graph_booking_pickup, booking.at(0, 4))
        assertEquals(R.id.nav_graph_delivery_search_pickup_address, booking.at(0, 6, 15))
        assertEquals(R.id.nav_graph_delivery_date, booking.at(1, 2, 3))
        assertEquals(R.id.nav_graph_delivery_payment, booking.at(2, 16))
        assertEquals(R.id.nav_graph_booking_pre_booking_confirmation, booking.at(10))
        val ride = fragment(R.xml.nav_graph_ride_tracking)
        assertEquals(R.id.nav_graph_ride_tracking_driver_details, ride.at(12, 11))
        // On the ride-tracking graph, code 99 ends at the pending screen.
        assertEquals(R.id.nav_graph_ride_tracking_pending, ride.at(99))
    }

    @Test
    fun refsCallTheAppsNavigators() = runBlocking {
        val booking = fragment()
        GoToAddressFromPickupRef(booking)(AddressFieldType.DESTINATION); idle()
        // The ref passes the focused field to the address destination as the EXTRA_FOCUSED_FIELD
        // argument.
        assertEquals(AddressFieldType.DESTINATION, booking.getNavController()!!.currentBackStackEntry!!.arguments!!["EXTRA_FOCUSED_FIELD"])
        GoToOfferScreenFromAddressRef(booking)()
        DismissAddressFromOfferRef(booking)()
        // Going to the offer screen and then dismissing it returns to the pickup address screen.
        assertEquals(R.id.nav_graph_booking_pickup_address, booking.at())
        val ride = fragment(R.xml.nav_graph_ride_tracking)
        // The three refs run in turn; after the last one the graph is at the pending screen.
        UpdateRideTrackingStepRef(ride)(); GoToDriverDetailsRef(ride)(); EndRideRef(ride)()
        assertEquals(R.id.nav_graph_ride_tracking_pending, ride.at())
    }
}
