package app.booking.pickup

import android.location.*
import android.view.View
import android.widget.*
import app.booking.ui3.*
import app.nav.BookingFragment
import app.start.AppRule
import com.icabbi.booking.presentation.*
import com.icabbi.booking.presentation.pickup.PickupFragment
import com.icabbi.callacarApp.R
import event.ResourceEvent
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PickupStepTest {
    @get:Rule val app = AppRule()
    private lateinit var activity: BookingActivity
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
    private val nav get() = host.getNavController()!!

    private fun start(vararg answers: Pair<String, String>) {
        app.answers += answers
        activity = app.start()
    }

    private fun <T : View> shown(id: Int, on: Boolean = true) = app.await { activity.findViewById<T>(id).takeIf { it.isShown == on } }
    private fun tap(id: Int) = shown<View>(id).performClick()
    private fun at(id: Int) = app.await { nav.currentDestination!!.takeIf { it.id == id } }
    private fun coverage(state: BookingState) { activity.viewModel.coverageState.value = ResourceEvent(state) }

    @Test
    fun location() {
        start()
        coverage(LoadingState)
        tap(R.id.locationBanner)
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        val screen = host.childFragmentManager.fragments[0].childFragmentManager.fragments[0] as PickupFragment
        for (x in listOf(2.0, 2.1)) {
            shadowOf(app.app.getSystemService("location") as LocationManager).setLastKnownLocation("gps", Location("gps").apply { longitude = x })
            app.answers["GET /v1/drivers"] = """[{"id":"d","address":{"coordinates":{"longitude":$x}}}]"""
            coverage(CoverageAvailableState)
            app.await { screen.driverMarkers.singleOrNull()?.takeIf { it.position.longitude == x } }
            assertEquals(x, activity.pickupMarker!!.position.longitude, 0.0)
        }
    }

    @Test
    fun chips() {
        start()
        app.await { app.requests.find { "features" in it.path!! } }
        shown<View>(R.id.deliveryChip, false)
        start("GET /v1/features" to """{"delivery":true,"pairing":true}""")
        tap(R.id.deliveryChip)
        at(R.id.nav_graph_delivery_type)
        nav.popBackStack()
        tap(R.id.pairingChip)
        at(R.id.nav_graph_booking_pairing)
        nav.popBackStack()
        shown<View>(R.id.pairingChip)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun accounts() {
        start(
            "GET /v1/users/me" to """{"account":{"id":"p","type":"PERSONAL"}}""",
            "GET /v1/users/me/account-to-switch" to """{"name":"Acme","type":"BUSINESS"}"""
        )
        val chip = shown<Switch>(R.id.accountSwitch)
        assertEquals("Personal / Acme", "${chip.text}")
        assertTrue(chip.isChecked && chip.compoundDrawables.count { it != null } == 2)
    }

    @Test
    fun lastTripRating() {
        start("GET /v1/bookings/to-rate" to """{"id":"b","pickupTime":"2024-06-02T09:15:00Z"}""", "POST /v1/bookings/b/rating" to "500")
        assertEquals("How was your trip on Sun 2 Jun, 09:15?", shown<TextView>(R.id.ratingText).text)
        shown<RatingBar>(R.id.ratingStars).rating = 5f
        app.await { ShadowToast.getTextOfLatestToast() }
        app.answers["POST /v1/bookings/b/rating"] = ""
        shown<RatingBar>(R.id.ratingStars).rating = 4f
        shown<View>(R.id.ratingSection, false)
        assertNull(app.component.rideToRateStore.get().rideToRate)
        start()
        tap(R.id.ratingDismiss)
        shown<View>(R.id.ratingSection, false)
        assertEquals(listOf("""{"rating":5}""", """{"rating":4}"""), app.requests.filter { "rating" in it.path!! }.map { it.body.readUtf8() })
    }

    @Test
    fun destinationAndFavourites() {
        start("GET /v1/favourites" to """[{"type":"HOME","address":{"name":"Home"}}]""")
        tap(R.id.destinationField)
        at(R.id.nav_graph_booking_pickup_address)
        nav.popBackStack()
        app.await { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Home", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }.performClick()
        at(R.id.nav_graph_booking_offers)
        assertEquals("Home", app.component.bookingDraft.get().destination!!.name)
    }
}
