package app.wiring

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.booking.ui3.BookingViewModel
import com.icabbi.booking.presentation.BookingActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch.DispatcherRegistry
import app.analytics.BookingOfferAnalyticsTracker
import app.analytics.RideTrackingAnalyticsTracker
import app.layout.ContextValidator
import app.network.coupon.CouponApi
import app.network.coupon.CouponNetworkDataSource
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import pairing.PairingApi
import result.DataResult
import com.icabbi.passengerapp.PassengerAppApplication
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import holders.TaggedHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tags.TagOwner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        val collector = MockWebServer()

        @BeforeClass @JvmStatic
        fun pointTheAppAtTheCollector() {
            collector.start()
            System.setProperty("analytics_collector_url", collector.url("/collect").toString())
        }

        @AfterClass @JvmStatic
        fun stopTheCollector() {
            System.clearProperty("analytics_collector_url")
            collector.shutdown()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as PassengerAppApplication
    private val component get() = app.getComponent() as PassengerAppComponent

    @Test
    fun theAppStartsWithItsOneInjectedComponent() {
        assertSame(component, app.component.get())
        assertTrue(app.contextHook is ContextValidator)
        assertSame(component.layoutEventDispatcher.get(), app.layoutEventDispatcher)
        assertSame(app.layoutEventDispatcher, DispatcherRegistry.current)
        assertTrue(ComponentHelper.createTagged(component, TagOwner(), "holder") is TaggedHolder)
        val c = component
        mapOf(
            c.couponDataSource to CouponNetworkDataSource::class, c.taggedHolder to TaggedHolder::class,
            c.bookingOfferTracker to BookingOfferAnalyticsTracker::class,
            c.rideTrackingTracker to RideTrackingAnalyticsTracker::class,
        ).forEach { (provider, kind) -> assertTrue("$kind", kind.isInstance(provider.get())) }
        assertTrue(c.httpClient.get().interceptors.isNotEmpty() && c.baseHttpClient.get().interceptors.isEmpty())
        assertTrue(c.couponApi.get().service is CouponApi && c.pairingApi.get().service is PairingApi)
    }

    @Test
    fun anOpenedDeepLinkIsKeptAndTrackedToTheCollector() {
        val uri = Uri.parse("passenger://ride/book?promo=a")
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup()
        assertEquals(DataResult.Success(uri), component.deepLinkStore.get().getDeepLinkUri())
        collector.enqueue(MockResponse())
        val sent = collector.takeRequest().body.readUtf8()
        assertTrue(sent, sent.contains("deep_link_opened") && sent.contains("\"host\":\"ride\""))
    }

    @Test
    fun layoutPassesOfAStartedActivityReachTheDispatcher() {
        var events = 0
        app.layoutEventDispatcher.addListener { events++ }
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val observer = controller.get().window.decorView.viewTreeObserver
        events = 0
        observer.dispatchOnGlobalLayout()
        assertEquals(1, events)
        controller.pause().stop()
        observer.dispatchOnGlobalLayout()
        assertEquals(1, events)
    }

    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        private val manager by lazy { ActivityComponentManager(this) }
        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    class HostFragment : Fragment(), GeneratedComponentManager<Any> {
        private val manager by lazy { FragmentComponentManager(this) }
        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    @Test
    fun hiltsManagersReachTheActivityAndFragmentComponents() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        assertSame(activity, (activity.generatedComponent() as AppActivityComponent).activity)
        assertSame(fragment, (fragment.generatedComponent() as AppFragmentComponent).fragment)
        val factory = DefaultViewModelFactories.getFragmentFactory(fragment, fragment.defaultViewModelProviderFactory)
        val viewModel = ViewModelProvider(fragment, factory).get(BookingViewModel::class.java)
        assertSame(component.coverageRepository.get(), viewModel.coverageRepository)
    }

    @Test
    fun theBookingScreenTakesItsViewModelFromTheComponent() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        assertSame(component.rideTrackingTracker.get(), activity.viewModel.analyticsTracker)
    }
}
