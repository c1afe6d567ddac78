package app.booking.ui3

import analytics.*
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import app.analytics.AnalyticsEventTracker
import app.base.BaseViewModel
import app.booking.draft.BookingDraftStore
import app.chips.ProgressChipState
import app.chips.TextChipState
import app.coverage.*
import app.model.Address
import app.model.Ride
import app.result.Outcome
import app.ride.OpenedRideStore
import bookingmodel.Booking
import bookingrepository.ActiveBookingStore
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.core.presentation.AddressFieldType
import event.ResourceEvent
import java.time.Duration
import java.util.Collections
import javax.inject.Provider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.AnalyticsEvent
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class BookingActivityTest {
    private val tracked = Collections.synchronizedList(mutableListOf<AnalyticsEvent>())
    private val bookings = ActiveBookingStore()
    private val draft = BookingDraftStore()
    private val rides = OpenedRideStore()
    private var coverage: CoverageRepository = AreaCoverageRepository(listOf(CoverageArea("zone-1", 53.35, -6.26, 5000f)))

    private val tracker = object : AnalyticsEventTracker {
        override suspend fun track(event: AnalyticsEvent) { tracked += event }
    }

    private fun start(): BookingActivity {
        val controller = Robolectric.buildActivity(BookingActivity::class.java)
        controller.get().viewModelFactory = ViewModelFactory(Provider {
            BookingViewModel(RuntimeEnvironment.getApplication(), coverage, tracker, bookings, draft, rides)
        })
        return controller.setup().get()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun BookingActivity.moveMap(latitude: Double, longitude: Double) =
        map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))

    @Test
    fun coverageFollowsTheMapPosition() {
        val activity = start()
        activity.moveMap(53.34, -6.27)
        await { activity.viewModel.coverageLoading.value == false }
        assertEquals(CoverageAvailableState, activity.viewModel.coverageState.value?.content)
        assertEquals("zone-1", activity.viewModel.coverageToken)
        assertEquals(false, activity.viewModel.pickupUpdatedEvent.value?.content?.canShowDriversAroundMe)

        activity.moveMap(51.5, -0.12)
        await { activity.viewModel.coverageState.value?.content == CoverageUnavailableState }
        assertNull(activity.viewModel.coverageToken)
    }

    @Test
    fun failedFetchIsNoCoverageAndFailedLoadIsAnError() {
        var covered: Outcome<Boolean> = Outcome.Failure(RuntimeException("offline"))
        coverage = object : CoverageRepository {
            override suspend fun fetchCoverage(latitude: Double, longitude: Double) = covered
            override suspend fun fetchCoverageToken(latitude: Double, longitude: Double) =
                Outcome.Failure(RuntimeException("offline"))
        }
        val activity = start()
        activity.moveMap(1.0, 1.0)
        await { activity.viewModel.coverageState.value?.content == CoverageUnavailableState }

        covered = Outcome.Success(true)
        activity.moveMap(2.0, 2.0)
        await { activity.viewModel.coverageState.value?.content == ErrorState }
        assertEquals(false, activity.viewModel.coverageLoading.value)
    }

    @Test
    fun activeRideChipIsTrackedOnceAndItsTapOpensTheRide() {
        val booking = Booking("b-1", "car-7", null)
        bookings.activeBooking = booking
        val activity = start()
        await { activity.viewModel.primaryChipState.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Booking in progress", activity.binding.primaryChipLabel.text.toString())
        assertTrue(activity.viewModel.primaryChipState.value?.content is ProgressChipState)
        val chip = activity.binding.primaryChip
        val params = chip.layoutParams as FrameLayout.LayoutParams
        assertEquals((chip.parent as View).width - params.leftMargin - params.rightMargin, params.width)

        val shown = activity.viewModel.primaryChipState.value
        activity.binding.primaryChip.performClick()
        await { activity.viewModel.primaryChipState.value !== shown }
        assertEquals(Ride(booking), rides.openedRide)
        assertEquals(listOf(BookingInProgressViewedEvent, BookingInProgressSelectedEvent), tracked.toList())
    }

    @Test
    fun chipNamesTheDestinationOrFallsBack() {
        draft.destination = Address("Airport", 53.42, -6.24)
        val named = start()
        await { named.viewModel.primaryChipState.value != null }
        assertEquals(TextChipState("Enter destination: Airport"), named.viewModel.primaryChipState.value?.content)

        draft.destination = null
        val fallback = start()
        await { fallback.viewModel.primaryChipState.value != null }
        assertEquals(TextChipState("Enter destination"), fallback.viewModel.primaryChipState.value?.content)
        assertTrue(tracked.isEmpty())
    }

    @Test
    fun markerTapsAreTrackedAndPosted() {
        draft.destination = Address("Airport", 53.42, -6.24)
        val activity = start()
        activity.moveMap(53.34, -6.27)
        await { activity.destinationMarker != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, activity.pickupMarker!!.alpha)

        activity.map!!.tapMarker(activity.pickupMarker!!)
        await { tracked.isNotEmpty() }
        assertEquals(listOf<AnalyticsEvent>(SetPickupSelectedInBookingEvent), tracked.toList())
        activity.map!!.tapMarker(activity.destinationMarker!!)
        await { tracked.size == 2 }
        assertEquals(SetDestinationSelectedInBookingEvent, tracked[1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnMarkerSelectedEvent(AddressFieldType.DESTINATION), activity.viewModel.markerSelectedEvent.value?.content)
    }

    @Test
    fun childFragmentEventsReachTheSharedViewModel() {
        val activity = start()
        val child = ChildFragment().apply { sharedViewModelFactory = activity.viewModelFactory }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, child).commitNow()
        val directions = ActionOnlyNavDirections(1)
        val dialog = DialogFragment()
        child.viewModel.navigationEvent.value = ResourceEvent(directions)
        child.viewModel.dialogEvent.value = ResourceEvent(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity.viewModel, child.sharedViewModel)
        assertSame(directions, activity.viewModel.navigationEvent.value?.content)
        assertTrue(dialog.isAdded)
    }

    class ChildViewModel(application: Application) : BaseViewModel(application)

    internal class ChildFragment : BookingBaseFragment<ChildViewModel>(ChildViewModel::class.java) {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            super.onCreateView(inflater, container, savedInstanceState)
            return View(requireContext())
        }
    }
}
