/*
 * Tests BookingActivity's coverage lookup as the map moves, its primary chip, the tracking of
 * marker taps, and how child fragments share the activity's view model. covered swaps the two
 * coverage answers between steps, so each map move meets new data. Analytics bodies go to the
 * rule's server at path "/", which the rule setup answers with an empty body. tracked joins those
 * bodies into one string, and the tests search it for event names.
 */
package app.booking.ui3

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import app.base.BaseViewModel
import app.model.Address
import app.model.Ride
import app.nav.BookingFragment
import app.start.AppRule
import app.start.placeDevice
import bookingmodel.Booking
import com.google.android.gms.maps.model.LatLng
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import event.ResourceEvent
import java.time.Duration
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The app starts once AppRule has set its settings, so that events reach its collector. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BookingActivityTest {
    @get:Rule
    val app = AppRule().apply { answers["POST /"] = "" }

    /**
     * A Boolean becomes a JSON body, and anything else is used as given. For example,
     * covered(false) gives {"covered":false}, while covered(500) gives the answer "500".
     */
    private fun covered(covered: Any, token: Any = """{"token":"zone-1"}""") {
        app.answers["GET /v1/coverage"] = if (covered is Boolean) """{"covered":$covered}""" else "$covered"
        app.answers["GET /v1/coverage/token"] = "$token"
    }

    /** What reached the analytics collector. */
    private fun tracked() = app.requests.filter { it.path == "/" }.joinToString { it.body.snapshot().utf8() }

    /**
     * The content of the current coverage state, or null before any state is posted.
     */
    private fun BookingActivity.state() = viewModel.coverageState.value?.content

    @Test
    fun coverageFollowsTheMapPosition() {
        covered(false)
        placeDevice(53.34, -6.27)
        val activity = app.start()
        // The first lookup uses the device position as its latitude and longitude query.
        assertEquals("/v1/coverage?latitude=53.34&longitude=-6.27", app.await { app.requests.find { it.path!!.startsWith("/v1/coverage") } }.path)

        covered(true)
        activity.map!!.pan(LatLng(53.42, -6.24))
        app.await { app.requests.find { it.path == "/v1/coverage/token?latitude=53.42&longitude=-6.24" } }
        // Waits until a token is present and loading has finished, so the assertions below read a
        // settled state.
        app.await { activity.viewModel.coverageToken.takeIf { activity.viewModel.coverageLoading.value == false } }
        assertEquals("zone-1", activity.viewModel.coverageToken)
        assertEquals(CoverageAvailableState, activity.state())
        assertFalse(activity.binding.coverageLoading.isShown)
        // The map position is checked only after half a second of real time and an idle main
        // looper, so the test does not need the update to happen at once.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(53.42, activity.viewModel.mapPosition!!.first, 0.0)

        covered(false)
        activity.moveMap(51.5, -0.12)
        app.await { activity.state().takeIf { it == CoverageUnavailableState } }
        // Moving into an area without coverage also clears the token.
        assertNull(activity.viewModel.coverageToken)
    }

    @Test
    fun failedFetchIsNoCoverageAndFailedLoadIsAnError() {
        // A failed coverage check counts as no coverage, not as an error.
        covered(500)
        placeDevice(1.0, 1.0)
        val activity = app.start()
        app.await { activity.state().takeIf { it == CoverageUnavailableState } }

        // Coverage succeeds but the token lookup fails. Only this case leads to ErrorState, and
        // loading is reset to false.
        covered(true, 500)
        activity.moveMap(2.0, 2.0)
        app.await { activity.state().takeIf { it == ErrorState } }
        assertEquals(false, activity.viewModel.coverageLoading.value)
    }

    @Test
    fun activeBookingChipIsTrackedOnceAndItsTapOpensTheRide() {
        app.answers["GET /v1/bookings/active"] = """{"id":"b-1","carId":"car-7"}"""
        val activity = app.start()
        app.await { activity.viewModel.primaryChipState.value }
        // Advances looper time by a second before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Booking in progress", activity.binding.primaryChipLabel.text.toString())
        val chip = activity.binding.primaryChip
        val params = chip.layoutParams as FrameLayout.LayoutParams
        // The chip fills its parent's width apart from its margins.
        assertEquals((chip.parent as View).width - params.leftMargin - params.rightMargin, params.width)

        chip.performClick()
        // The opened ride carries the active booking's id and car, and no payment method.
        assertEquals(Ride(Booking("b-1", "car-7", null)), app.await { app.component.openedRideStore.get().openedRide })
        app.await { tracked().takeIf { it.contains("booking_in_progress_selected") } }
        // Splitting on the event name gives one more part than its number of occurrences, so this
        // checks that the viewed event was sent exactly once.
        assertEquals(1, tracked().split("booking_in_progress_viewed").size - 1)
    }

    @Test
    fun chipAsksForTheDestination() {
        val activity = app.start()
        app.await { activity.viewModel.primaryChipState.value }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With no active booking the chip asks for a destination.
        assertEquals("Enter destination", activity.binding.primaryChipLabel.text.toString())
    }

    @Test
    fun markerTapsAreTracked() {
        // The destination is stored in the draft before start, so the activity shows a destination
        // marker from the start.
        app.component.bookingDraft.get().destination = Address("Airport", 53.42, -6.24)
        placeDevice(53.34, -6.27)
        val activity = app.start()
        app.await { activity.destinationMarker }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, activity.pickupMarker!!.alpha)

        activity.map!!.tapMarker(activity.pickupMarker!!)
        activity.map!!.tapMarker(activity.destinationMarker!!)
        app.await { tracked().takeIf { it.contains("set_pickup_selected") && it.contains("set_destination_selected") } }
    }

    @Test
    fun childScreensEventsReachTheNavigatorAndTheScreen() {
        app.component.rideToRateStore.get().rideToRate = Booking("b0", null, null)
        val activity = app.start()
        // Given the activity's factory, the child's shared view model is the activity's own
        // instance, as asserted below.
        val child = ChildFragment().apply { sharedViewModelFactory = activity.viewModelFactory }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, child).commitNow()
        val dialog = DialogFragment()
        // Both events are set directly on the child's view model. The test then expects the
        // navigator to reach the rating destination and the dialog to be added.
        child.viewModel.navigationEvent.value = ResourceEvent(ActionOnlyNavDirections(R.id.nav_graph_ride_rating))
        child.viewModel.dialogEvent.value = ResourceEvent(dialog)
        val navigator = activity.supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        app.await { navigator.getNavController()?.currentDestination?.takeIf { it.id == R.id.nav_graph_ride_rating } }
        assertSame(activity.viewModel, child.sharedViewModel)
        assertTrue(dialog.isAdded)
    }

    /**
     * A bare view model type for the base fragment to build.
     */
    class ChildViewModel(application: Application) : BaseViewModel(application)

    internal class ChildFragment : BookingBaseFragment<ChildViewModel>(ChildViewModel::class.java) {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // Runs the base fragment's view setup, which creates the view models, then returns a
            // plain view because no layout is needed.
            super.onCreateView(inflater, container, savedInstanceState)
            return View(requireContext())
        }
    }
}
