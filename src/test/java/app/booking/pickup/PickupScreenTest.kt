package app.booking.pickup

import analytics.*
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventTracker
import app.booking.draft.BookingDraftStore
import app.nav.BookingFragment
import com.icabbi.booking.presentation.BookingActivity
import app.pickupaddress.*
import app.ratingsource.RideToRateStore
import com.icabbi.booking.presentation.pickupaddress.*
import com.icabbi.callacarApp.R
import com.icabbi.core.presentation.*
import kotlinx.coroutines.runBlocking
import network.*
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import tracking.AnalyticsEvent
import z8.*

@RunWith(RobolectricTestRunner::class)
class PickupScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val answers = mutableMapOf<String, String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers.remove(request.path!!.substringBefore('?'))?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
        }
    }
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val navigator = BookingFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    private val draft = BookingDraftStore()
    private val rides = RideToRateStore()
    private val factory = PickupAddressViewModelFactory(
        app,
        object : AnalyticsEventTracker { override suspend fun track(event: AnalyticsEvent) { tracked += event } },
        navigator,
        ApiClient.create(PickupApi::class.java, NetworkSettings(apiBaseUrl = server.url("/").toString()), OkHttpClient()),
        draft, rides
    )
    private val screen = factory.create(PickupAddressViewModel::class.java)

    @After
    fun stop() = server.shutdown()

    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun screenStepsBetweenPickupAndAddress() {
        val fragment = PickupAddressFragment().apply {
            viewModelFactory = factory
            arguments = Bundle().apply { putSerializable("EXTRA_FOCUSED_FIELD", AddressFieldType.DESTINATION) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = fragment.getViewModel() as PickupAddressViewModel
        assertEquals(PickupAddressViewModel.Step.ADDRESS, viewModel.step)
        assertEquals(SetDestinationSelectedInPickupDestinationEvent, await { tracked.firstOrNull() })
        answers["/v1/places"] = """[{"name":"Airport","latitude":1.0,"longitude":2.0}]"""
        viewModel.addressViewModel.onTextChanged("Air")
        assertEquals("Airport", await { SuggestionListRef(viewModel.addressViewModel)().firstOrNull() }.address.name)
        viewModel.onBackPressed()
        assertEquals(PickupAddressViewModel.Step.PICKUP, await { viewModel.eventLiveData.value }.content.state)
        viewModel.eventLiveData.value = null
        viewModel.handleEvent(NavigationEvent.ESTIMATE)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.eventLiveData.value)
        runBlocking { viewModel.onSelectionMarkerClicked() }
        assertEquals(SetPickupSelectedInPickupEvent, tracked.last())
        assertEquals(AddressFieldType.PICKUP, PickupAddressArgs.fromBundle(Bundle()).focusedField)
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(activity.findViewById(R.id.destinationField), 0)
        RecyclerTouchListener().onInterceptTouchEvent(activity.findViewById<RecyclerView>(R.id.suggestions)!!, MotionEvent.obtain(0, 0, 0, 0f, 0f, 0))
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun pickupFieldRefsTrackAndClear() {
        val fields: PickupFieldsViewModel = screen.addressViewModel
        fields.updateFocusedField(AddressFieldType.DESTINATION)
        fields.destinationText.value = "Air"
        PickupFieldSelectedRef(fields)()
        FavouriteLimitDialogShownRef(fields)()
        TextClearedRef(fields)()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", fields.destinationText.value)
        assertEquals(listOf(SetPickupSelectedInPickupDestinationEvent, FavouriteLimitErrorDialogShownEvent), tracked)
        assertEquals("pickup_destination", tracked[1].properties!!.values["screen_name"])
    }

    @Test
    fun thePickupAddressScreenOpensFromTheBookingFlowWithTheAppsFactory() {
        val bookingActivity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val booking = bookingActivity.supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
        runBlocking { booking.goToAddressFromPickup(AddressFieldType.DESTINATION) }
        shadowOf(Looper.getMainLooper()).idle()
        val screen = booking.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        assertTrue(screen is PickupAddressFragment && screen.getViewModel() is PickupAddressViewModel)
    }
}
