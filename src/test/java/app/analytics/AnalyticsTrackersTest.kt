/*
 * Tests the analytics trackers from event to network. Each test sends events through
 * TrackAnalyticsEventUseCase into an EventEmitter whose endpoint is a MockWebServer. The test then
 * emits once and reads back the JSON batch the server received. The emitter gets an executor
 * lambda with an empty body, so the tests call attemptEmit themselves. The offer and booking
 * stores are plain instances shared with the trackers, so the values set just before each track
 * call decide the properties that are sent.
 */
package app.analytics

import android.net.Uri
import app.event.DeepLinkOpenedEvent
import bookingmodel.Booking
import bookingrepository.ActiveBookingStore
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import deeplink.DeepLinkUriStore
import faremodel.DomainFareType
import faremodel.Fare
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import offerrepository.BookingOfferStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracker.EventEmitter
import tracking.TrackAnalyticsEventUseCase

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackersTest {
    private val collector = MockWebServer()
    private val emitter = EventEmitter(collector.url("/collect").toString(), executor = {})
    private val useCase = TrackAnalyticsEventUseCase(emitter)
    /**
     * Shared by the offer test: the tracker reads the booking's payment method from this store.
     */
    private val bookings = ActiveBookingStore()

    @After
    fun tearDown() = collector.shutdown()

    /** Emits as ActionRunnable does and returns the batch the collector received. */
    private fun emit(code: Int = 200): JsonArray {
        collector.enqueue(MockResponse().setResponseCode(code))
        // Sets the running flag as a scheduled run would. The assertion after attemptEmit checks
        // that the call clears the flag when it ends.
        emitter.isRunning.set(true)
        emitter.attemptEmit()
        assertFalse(emitter.isRunning.get())
        // takeRequest returns null if nothing arrives within five seconds, and the !! then fails
        // the test. The body is one JSON array with an element per event.
        return JsonParser.parseString(collector.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).asJsonArray
    }

    /**
     * The properties object of event i, or null when that event carries none.
     */
    private fun JsonArray.props(i: Int) = get(i).asJsonObject.getAsJsonObject("properties")

    @Test
    fun offerTrackerSetsFareForFixedNoneForRangeAndClearsWithoutOffer() = runBlocking {
        val offers = BookingOfferStore()
        val tracker = BookingOfferAnalyticsTracker(offers, bookings, useCase)
        bookings.activeBooking = Booking("b1", "car7", "card")
        offers.offer = Fare(DomainFareType.FIXED_FARE, 12.5)
        tracker.track(DeepLinkOpenedEvent)
        offers.offer = Fare(DomainFareType.RANGE, 12.5)
        tracker.track(DeepLinkOpenedEvent)
        offers.offer = null
        tracker.track(DeepLinkOpenedEvent)

        val sent = emit()
        // The fare goes out in hundredths: 12.5 becomes 1250. The payment method "card" from the
        // booking goes out upper-cased.
        assertEquals(1250, sent.props(0)["fare_amount"].asInt)
        assertEquals("FIXED_FARE", sent.props(0)["fare_type"].asString)
        assertEquals("CARD", sent.props(0)["payment_method_type"].asString)
        // A RANGE fare sends its type but no amount.
        assertNull(sent.props(1)["fare_amount"])
        assertEquals("RANGE", sent.props(1)["fare_type"].asString)
        // With no offer the event has no properties object at all.
        assertNull(sent.props(2))
    }

    @Test
    fun deepLinkTrackerSetsHostPathAndEncodedQueryOnlyWithALink() = runBlocking {
        val links = DeepLinkUriStore()
        val tracker = DeepLinkAnalyticsTracker(links, useCase)
        // DeepLinkOpenedEvent is one shared object whose properties can be assigned, so they are
        // reset before the first event.
        DeepLinkOpenedEvent.properties = null
        tracker.track(DeepLinkOpenedEvent)
        links.deepLinkUri = Uri.parse("passenger://book/ride/now?a=1&b=<x>")
        tracker.track(DeepLinkOpenedEvent)

        val sent = emit()
        assertNull(sent.props(0))
        assertEquals("book", sent.props(1)["host"].asString)
        assertEquals("ride/now", sent.props(1)["path"].asString)
        // The host, the path (without its leading slash) and the HTML-escaped query come from the
        // link: & becomes &amp;, < becomes &lt;, > becomes &gt;.
        assertEquals("a=1&amp;b=&lt;x&gt;", sent.props(1)["query"].asString)
    }

    @Test
    fun emitterKeepsEventsWhenCollectorFails() = runBlocking {
        DelegatingAnalyticsTracker(useCase).track(analytics.RatingRefreshed)

        // The batch is sent even though the collector answers 500. The next emit sends the same
        // single event again, not a copy of it.
        assertEquals(1, emit(500).size())
        val retried = emit()
        assertEquals("rating_refreshed", retried[0].asJsonObject["name"].asString)
        assertEquals(1, retried.size())
    }
}
