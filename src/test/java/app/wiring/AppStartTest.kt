/*
 * Starts the application under Robolectric and checks its dependency wiring. It checks that the
 * application exposes one injected component and that its layout dispatcher is the one registered
 * in DispatcherRegistry. It checks that an opened deep link is stored and sent to an analytics
 * collector. It checks that global layout passes reach the dispatcher only while an activity is
 * started. A MockWebServer, shared by the whole class, receives the analytics traffic; its URL
 * reaches the app through a system property.
 */
package app.wiring

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dispatch.DispatcherRegistry
import app.layout.ContextValidator
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import result.DataResult
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.passengerapp.PassengerAppApplication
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
            // The collector URL is the server's base URL with /collect appended.
            System.setProperty("analytics_collector_url", collector.url("/collect").toString())
        }

        @AfterClass @JvmStatic
        fun stopTheCollector() {
            // The property is cleared before the server shuts down, so later classes don't inherit
            // this URL.
            System.clearProperty("analytics_collector_url")
            collector.shutdown()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as PassengerAppApplication
    /**
     * This is a getter rather than a stored field, so each use reads appComponent again.
     */
    private val component get() = app.appComponent

    @Test
    fun theAppStartsWithItsOneInjectedComponent() {
        // The component reached through app.component must be the same instance that appComponent
        // holds.
        assertSame(component, app.component.generatedComponent())
        assertTrue(app.contextHook is ContextValidator)
        assertSame(component.layoutEventDispatcher.get(), app.layoutEventDispatcher)
        assertSame(app.layoutEventDispatcher, DispatcherRegistry.current)
        assertTrue(ComponentHelper.createTagged(component, TagOwner(), "holder") is TaggedHolder)
        // The injected client carries at least one interceptor, while the base client carries
        // none.
        assertTrue(component.httpClient.get().interceptors.isNotEmpty() && component.baseHttpClient.get().interceptors.isEmpty())
    }

    @Test
    fun anOpenedDeepLinkIsKeptAndTrackedToTheCollector() {
        val uri = Uri.parse("passenger://ride/book?promo=a")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("passenger://book"))
        // A URI with only the host "book" matches no activity; the full URI below resolves to
        // BookingActivity.
        assertEquals(null, app.packageManager.resolveActivity(link, 0))
        // setData replaces the intent's data, so the same intent is launched afterwards with the
        // full URI.
        assertEquals(BookingActivity::class.java.name, app.packageManager.resolveActivity(link.setData(uri), 0)!!.activityInfo.name)
        // Even a plain Activity launched with the link leads to the URI being stored, so the
        // capture happens outside BookingActivity.
        Robolectric.buildActivity(Activity::class.java, link).setup()
        assertEquals(DataResult.Success(uri), component.deepLinkStore.get().getDeepLinkUri())
        // The response is queued so that the app's upload gets an answer; takeRequest then blocks
        // until the upload arrives.
        collector.enqueue(MockResponse())
        val sent = collector.takeRequest().body.readUtf8()
        // The body must name the event and split the URI into host "ride", path "book" without its
        // slash, and query "promo=a"; the body doubles as the failure message.
        assertTrue(sent, sent.contains("deep_link_opened") && sent.contains("\"host\":\"ride\",\"path\":\"book\",\"query\":\"promo=a\""))
    }

    @Test
    fun layoutPassesOfAStartedActivityReachTheDispatcher() {
        var events = 0
        app.layoutEventDispatcher.addListener { events++ }
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val observer = controller.get().window.decorView.viewTreeObserver
        // The count is reset after setup, because starting the activity may already have
        // dispatched layout passes.
        events = 0
        observer.dispatchOnGlobalLayout()
        assertEquals(1, events)
        controller.pause().stop()
        // After pause and stop, a further layout pass leaves the count at 1, so only a started
        // activity forwards layout events.
        observer.dispatchOnGlobalLayout()
        assertEquals(1, events)
    }
}
