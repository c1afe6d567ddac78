/*
 * Checks the event upload runtime against a MockWebServer with a clock the test controls. Events
 * are persisted per target, the uploader or worker sends each target's batch, and the store is
 * checked afterwards. The runtime retries after 60_000 ms, so a test moves the clock by that much
 * to make a retry due. The response status decides whether a batch is kept, removed after success,
 * or dropped.
 */
package app.transport

import com.icabbi.passengerapp.PassengerAppApplication
import config.Settings
import destination.TransportTarget
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import time.Clock

@RunWith(RobolectricTestRunner::class)
class EventUploadTest {
    private val server = MockWebServer().apply { start() }
    private val clock = object : Clock() {
        var now = 1_000L
        override fun getTime() = now
    }
    init {
        // The app's own runtime creates the event table as it starts; this test's runtime opens the
        // same database once that start has run.
        ((RuntimeEnvironment.getApplication() as PassengerAppApplication).uploadRuntime.dependencies.executor as ExecutorService)
            .submit {}.get()
    }
    /**
     * Must stay below the init block, since Kotlin runs initializers in order and the database
     * must exist before this runtime opens it.
     */
    private val runtime = UploadRuntime(
        RuntimeEnvironment.getApplication(),
        Settings(mapOf(Settings.EVENTS_BACKEND to server.url("/events").toString()), retryDelayMillis = 60_000),
        clock
    )
    /**
     * The extra bytes travel with the batch and appear in the extras field of the request body.
     */
    private val target = TransportTarget(Settings.EVENTS_BACKEND, byteArrayOf(7))

    @After
    fun tearDown() {
        server.shutdown()
        runtime.eventStore.close()
    }

    @Test
    fun startUploadsTheStoredEventsAndRemovesThem() {
        server.enqueue(MockResponse())
        runtime.eventStore.persist(target, "a")
        runtime.eventStore.persist(target, "b")

        runtime.start()

        // Waits up to 5 s for the upload. The executor is then shut down and awaited, so the
        // removal after the upload finishes before the store is read.
        val request = server.takeRequest(5, SECONDS)!!
        (runtime.dependencies.executor as ExecutorService).run { shutdown(); awaitTermination(5, SECONDS) }
        // Both stored events go in one request, in the order they were persisted.
        assertEquals("""{"events":["a","b"],"extras":"Bw=="}""", request.body.readUtf8())
        assertTrue(runtime.eventStore.loadActiveTargets().isEmpty())
    }

    @Test
    fun transientErrorKeepsTheBatchUntilTheNextAttemptIsDue() {
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse())
        runtime.eventStore.persist(target, "a")

        uploader().upload(target, 1)
        // The 503 keeps the batch. A worker run at the same clock time sends nothing more, since
        // the retry is not yet due.
        ActionRunnable(runtime.worker).run()
        assertEquals(1, server.requestCount)
        assertEquals(1, runtime.eventStore.loadBatch(target).size)

        // Moving the clock on by the retry delay makes the next worker run resend, and its success
        // empties the batch.
        clock.now += 60_000
        ActionRunnable(runtime.worker).run()
        assertEquals(2, server.requestCount)
        assertTrue(runtime.eventStore.loadBatch(target).isEmpty())
    }

    @Test
    fun fatalErrorAndUnknownBackendDropTheBatch() {
        server.enqueue(MockResponse().setResponseCode(400))
        val unknown = TransportTarget("unknown")
        runtime.eventStore.persist(target, "a")
        runtime.eventStore.persist(unknown, "b")

        uploader().upload(target, 1)
        // A target with no backend URL in the settings is dropped without any request, so only the
        // 400 call reaches the server.
        uploader().upload(unknown, 1)

        assertEquals(1, server.requestCount)
        assertTrue(runtime.eventStore.loadActiveTargets().isEmpty())
    }

    /**
     * The factory's result is cast to EventUploader so the test can call upload directly.
     */
    private fun uploader() = runtime.uploaderFactory.get() as EventUploader
}
