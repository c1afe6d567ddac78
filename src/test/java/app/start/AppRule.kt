package app.start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.wiring.appComponent
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.passengerapp.PassengerAppApplication
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as the README starts it, signed in, against a MockWebServer: each call is answered
 * with the body the test sets for "METHOD /path" in [answers] (led by its status when it starts
 * with a number, as "422 {...}"), else 404; [requests] keeps what came in.
 */
class AppRule : ExternalResource() {
    val answers = ConcurrentHashMap<String, String>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val server = MockWebServer()
    private val settings = listOf("api_base_url", "auth_server_url", "analytics_collector_url")
    val app get() = RuntimeEnvironment.getApplication() as PassengerAppApplication
    val component get() = app.appComponent

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val body = answers["${request.method} ${request.path!!.substringBefore('?')}"] ?: "404"
                return body.substringBefore(' ').toIntOrNull()
                    ?.let { MockResponse().setResponseCode(it).setBody(body.substringAfter(' ', "")) } ?: MockResponse().setBody(body)
            }
        }
        server.start()
        settings
            .forEach { System.setProperty(it, server.url("/").toString()) }
        component.authStorage.get().save("access", "refresh", null)
    }

    override fun after() {
        settings.forEach(System::clearProperty)
        server.shutdown()
        TimeZone.setDefault(null)
    }

    /** The launch screen, started as Android starts it. */
    fun start(): BookingActivity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()

    /** Runs the main looper until [value] gives non-null, for up to 10 s. */
    fun <T> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}

/** The device may read its location, and last knew it there. */
fun placeDevice(latitude: Double, longitude: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java))
        .setLastKnownLocation("gps", Location("gps").also { it.latitude = latitude; it.longitude = longitude })
}
