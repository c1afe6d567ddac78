package app.booking.pickup

import analytics.*
import android.content.Context
import android.location.*
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsEventTracker
import app.booking.draft.BookingDraftStore
import app.booking.ui3.*
import app.model.Address
import app.nav.BookingFragment
import app.pickupaddress.*
import app.ratingsource.RideToRateStore
import bookingmodel.Booking
import com.icabbi.booking.presentation.pickupaddress.*
import com.icabbi.callacarApp.booking.R as BookingR
import com.icabbi.core.domain.model.favourites.*
import geo.Coordinates
import locationaction.*
import network.*
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.*
import tracking.AnalyticsEvent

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
    private val pickup = screen.pickupViewModel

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

    private fun at(destination: Int) = await { navigator.getNavController()!!.currentDestination!!.takeIf { it.id == destination } }

    private fun action() = await { pickup.locationLiveData.value }.content.also { pickup.locationLiveData.value = null }

    @Test
    fun currentLocationFollowsTheBookingState() {
        pickup.locationText = "Main St"
        pickup.coverageLocation = Coordinates(1.0, 2.0)
        pickup.onBookingStateChanged(EmptyState)
        assertEquals(LocationFailureAction("Main St", Coordinates(1.0, 2.0)), action())
        pickup.onBookingStateChanged(LoadingState)
        (action() as LocationDisabledAction).onAction()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, await { shadowOf(activity).nextStartedActivity }.action)
        pickup.onBookingStateChanged(CoverageAvailableState)
        assertSame(DismissLocationAction, action())
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 3.0; longitude = 4.0 })
        pickup.onBookingStateChanged(CoverageAvailableState)
        assertEquals(LocationFoundAction(Coordinates(3.0, 4.0)), action())
    }

    @Test
    fun favouriteFillsTheDestination() {
        val home = Address("Home", 1.0, 2.0)
        pickup.onFavouriteSelected(DomainFavourite("1", null, DomainFavouriteType.HOME, home))
        at(BookingR.id.nav_graph_booking_offers)
        assertEquals(listOf(FavouriteHomeSelectedInPickupEvent), tracked)
        assertEquals(home, draft.destination)
        pickup.onFavouriteSelected(DomainFavourite("2", null, DomainFavouriteType.UNKNOWN, home))
        assertEquals(1, tracked.size)
        pickup.onDestinationSelected()
        at(BookingR.id.nav_graph_booking_pickup_address)
    }

    @Test
    fun chipsOpenDeliveryAndPairing() {
        answers["/v1/features"] = """{"delivery":true,"pairing":true}"""
        pickup.onStart()
        await { pickup.deliveryChipLiveData.value }()
        at(BookingR.id.nav_graph_delivery_type)
        val (pairing, showPrompt) = await { pickup.pairingChipLiveData.value }
        assertTrue(showPrompt)
        pairing()
        at(BookingR.id.nav_graph_booking_pairing)
        pickup.onPairingPromptShown()
        assertEquals(listOf(DeliveryBannerSelectedEvent, PairPayIconSelectedEvent, PairPayWhatsNewPromptViewedEvent), tracked)
        assertTrue(pickup.pairingPromptShown.value)
    }

    @Test
    fun accountSwitchShowsBothAccounts() {
        answers["/v1/users/me"] = """{"id":"u","account":{"id":"p","type":"PERSONAL"}}"""
        answers["/v1/users/me/account-to-switch"] = """{"id":"b","name":"Acme","type":"BUSINESS"}"""
        pickup.onStart()
        val state = await { pickup.switchAccountLiveData.value }
        assertEquals(listOf("Personal", "Acme", "true"), listOf(state.textStart, state.textEnd, "${state.isChecked}"))
        assertEquals(SwitchAccountPickupViewedEvent, await { tracked.firstOrNull() })
        assertEquals("pickup", tracked[0].properties!!.values["screen_name"])
        pickup.switchAccountLiveData.value = null
        pickup.onStart()
        await { pickup.switchAccountLiveData.value }
        assertEquals("Acme", pickup.accountInfo!!.name)
    }

    @Test
    fun ratingSectionRatesOrDismissesTheLastTrip() {
        rides.rideToRate = Booking("b1", null, null, ZonedDateTime.of(2024, 6, 3, 14, 30, 0, 0, ZoneOffset.UTC))
        pickup.onStart()
        val section = await { pickup.pickupState.value?.content }
        assertTrue(section.description, section.description.contains(pickup.dateFormatter.format(rides.rideToRate!!.pickupTime!!)))
        section.rateTripAction(5)
        await { pickup.pickupErrorLiveData.value }
        answers["/v1/bookings/b1/rating"] = ""
        section.rateTripAction(4)
        await { pickup.pickupState.value?.takeIf { it.content == null } }
        assertEquals("""{"rating":4}""", generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.last().body.readUtf8())
        section.dismissRatingAction()
        assertEquals("b1", await { pickup.ratingDismiss.value }.bookingId)
    }

    @Test
    fun driversAroundMeReportHowFarEachMoved() {
        val drivers = factory.create(DriversAroundMeViewModelImpl::class.java)
        answers["/v1/drivers"] = """[{"id":"d","address":{"coordinates":{"latitude":0.0,"longitude":0.0}}}]"""
        drivers.setLocation(Coordinates(0.0, 0.0))
        assertNull(await { drivers.stateLiveData.value }.content.drivers.single().distance)
        drivers.stop()
        drivers.stateLiveData.value = null
        answers["/v1/drivers"] = """[{"id":"d","address":{"coordinates":{"latitude":0.0,"longitude":0.001}}}]"""
        drivers.refresh()
        assertEquals(111f, await { drivers.stateLiveData.value }.content.drivers.single().distance!!, 1f)
        drivers.stop()
        drivers.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drivers.stateLiveData.value!!.content.drivers.isEmpty())
    }
}
