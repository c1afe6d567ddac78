/*
 * Drives the booking activity's pickup step under AppRule. AppRule answers HTTP requests from a
 * map keyed by method and path, and keeps a list of the requests it got. Each test starts the
 * activity with extra answers, then waits with app.await for views or destinations and checks what
 * was shown, requested or stored. A test may call start again to relaunch with changed answers or
 * device state, and activity then refers to the newest launch.
 */
package app.booking.pickup

import android.location.LocationManager
import android.view.View
import android.widget.*
import app.nav.BookingFragment
import app.start.AppRule
import app.start.placeDevice
import com.icabbi.booking.presentation.*
import com.icabbi.booking.presentation.pickup.PickupFragment
import com.icabbi.callacarApp.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PickupStepTest {
    /**
     * Each test starts with a covered pickup point and a coverage token, unless the test replaces
     * these answers.
     */
    @get:Rule val app = AppRule().apply { answers += listOf("GET /v1/coverage" to """{"covered":true}""", "GET /v1/coverage/token" to """{"token":"t"}""") }
    private lateinit var activity: BookingActivity
    /**
     * A getter rather than a stored value, so it always reads the fragment of the current activity
     * after a relaunch.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
    private val nav get() = host.getNavController()!!

    private fun start(vararg answers: Pair<String, String>) {
        app.answers += answers
        activity = app.start()
    }

    /**
     * Waits until the view's isShown equals on. With on set to false it waits for the view to be
     * hidden.
     */
    private fun <T : View> shown(id: Int, on: Boolean = true) = app.await { activity.findViewById<T>(id).takeIf { it.isShown == on } }
    private fun tap(id: Int) = shown<View>(id).performClick()
    private fun at(id: Int) = app.await { nav.currentDestination!!.takeIf { it.id == id } }

    @Test
    fun location() {
        placeDevice(1.0, 2.0)
        start("GET /v1/drivers" to """[{"id":"d","address":{"coordinates":{"longitude":2.0}}}]""")
        // The pickup fragment sits two fragment managers below the host. singleOrNull stays null
        // until exactly one driver marker exists.
        app.await { (host.childFragmentManager.fragments[0].childFragmentManager.fragments[0] as PickupFragment).driverMarkers.singleOrNull() }
        // The pickup marker sits at the device position set by placeDevice.
        assertEquals(2.0, activity.pickupMarker!!.position.longitude, 0.0)
        tap(R.id.destinationField)
        at(R.id.nav_graph_booking_pickup_address)
        // Counts driver polls on reaching the address screen. After just over ten seconds of real
        // time the count must not have grown, so polling stays stopped while that screen is open.
        val polls = app.requests.count { "drivers" in it.path!! }
        Thread.sleep(10_200)
        assertEquals(polls, app.requests.count { "drivers" in it.path!! })
        val device = shadowOf(app.app.getSystemService(LocationManager::class.java))
        // With location off, the banner opens the system location settings and the map gets no
        // position.
        device.setLocationEnabled(false)
        start()
        tap(R.id.locationBanner)
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        assertNull(activity.viewModel.mapPosition)
        device.setLocationEnabled(true)
        // Location is on, but there is no last fix and fine location is denied, so the banner asks
        // for the permission instead.
        device.setLastKnownLocation("gps", null)
        shadowOf(app.app).denyPermissions("android.permission.ACCESS_FINE_LOCATION")
        start()
        tap(R.id.locationBanner)
        assertNotNull(shadowOf(activity).lastRequestedPermission)
        assertNull(activity.viewModel.mapPosition)
    }

    @Test
    fun chips() {
        start()
        // Waits for the features request before checking that the delivery chip is hidden, so the
        // check comes after the features answer.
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
        // Exactly one toast appears in the whole chip flow; its text is not checked.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun accounts() {
        start(
            "GET /v1/users/me" to """{"account":{"id":"p","type":"PERSONAL"}}""",
            "GET /v1/users/me/account-to-switch" to """{"name":"Acme","type":"BUSINESS"}"""
        )
        val chip = shown<Switch>(R.id.accountSwitch)
        // The label joins the personal account and the account to switch to with " / ". The switch
        // is checked and shows two compound drawables.
        assertEquals("Personal / Acme", "${chip.text}")
        assertTrue(chip.isChecked && chip.compoundDrawables.count { it != null } == 2)
    }

    @Test
    fun lastTripRating() {
        // The first rating is posted while its answer is "500". The test waits for a toast, then
        // swaps in an empty answer, so the second rating succeeds.
        start("GET /v1/bookings/to-rate" to """{"id":"b","pickupTime":"2024-06-02T09:15:00Z"}""", "POST /v1/bookings/b/rating" to "500")
        // The pickup time is shown as weekday, day, short month and 24-hour time.
        assertEquals("How was your trip on Sun 2 Jun, 09:15?", shown<TextView>(R.id.ratingText).text)
        shown<RatingBar>(R.id.ratingStars).rating = 5f
        app.await { ShadowToast.getTextOfLatestToast() }
        app.answers["POST /v1/bookings/b/rating"] = ""
        shown<RatingBar>(R.id.ratingStars).rating = 4f
        shown<View>(R.id.ratingSection, false)
        // A successful rating clears the stored ride to rate, as well as hiding the section.
        assertNull(app.component.rideToRateStore.get().rideToRate)
        start()
        tap(R.id.ratingDismiss)
        shown<View>(R.id.ratingSection, false)
        // Only the two star ratings reach a rating path, so dismissing sends no rating. The
        // to-rate lookup does not match "rating".
        assertEquals(listOf("""{"rating":5}""", """{"rating":4}"""), app.requests.filter { "rating" in it.path!! }.map { it.body.readUtf8() })
    }

    @Test
    fun destinationAndFavourites() {
        start("GET /v1/favourites" to """[{"type":"HOME","address":{"name":"Home"}}]""")
        // Finds any view whose text is the favourite's name and taps it.
        app.await { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Home", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }.performClick()
        at(R.id.nav_graph_booking_offers)
        assertEquals("Home", app.component.bookingDraft.get().destination!!.name)
        activity.onBackPressed()
        at(R.id.nav_graph_booking_pickup)
        // A second back from the pickup step finishes the activity instead of moving to another
        // step.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
