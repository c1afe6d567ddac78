/*
 * Checks that ForwardingCallback relays three kinds of callback. It hands one deferred value
 * source to two handlers in order. It settles a task completion source with a load result or with
 * the first error. It reports a map camera's target to a lambda when the camera goes idle.
 * Robolectric runs the tests, so an activity and a MapView can be built without a device.
 */
package app.transport

import androidx.activity.ComponentActivity
import com.google.android.gms.maps.CameraUpdateFactory.newLatLng
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.TaskCompletionSource
import deferred.DeferredValue
import deferred.ValueSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import results.LoadResult

@RunWith(RobolectricTestRunner::class)
class ForwardingCallbackTest {
    /**
     * The activity is set up through its lifecycle and serves only as the context that the MapView
     * needs.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun deferredHandlersGetTheSourceFirstBeforeSecond() {
        // Each entry pairs the handler's number, 1 or 2, with the object that handler received, so
        // the call order and the identity of the argument are checked together.
        val calls = mutableListOf<Pair<Int, Any>>()
        val source = ValueSource { "v" }

        ForwardingCallback(DeferredValue.Handler<Any> { calls += 1 to it }, DeferredValue.Handler<Any> { calls += 2 to it }).onAvailable(source)

        // Handler 1 must run before handler 2, and both must receive the very same source object
        // from the single onAvailable call.
        assertEquals(listOf(1 to source, 2 to source), calls)
    }

    @Test
    fun completionSetsTheLoadResultOrTheFirstException() {
        val result = LoadResult("x")
        val done = TaskCompletionSource<LoadResult>()
        val failed = TaskCompletionSource<LoadResult>()
        val error = IllegalStateException()

        // A null error means success, so the task gets the LoadResult passed to the constructor.
        ForwardingCallback(done, result).onComplete(null)
        // The error arrives first and fails the task; the later onComplete(null) must leave that
        // failure in place without throwing.
        ForwardingCallback(failed, result).run { onComplete(error); onComplete(null) }

        assertSame(result, done.task.result)
        assertSame(error, failed.task.exception)
    }

    @Test
    fun cameraIdleReportsTheTargetOnce() {
        val reports = mutableListOf<Pair<Double, Double>>()
        MapView(activity, null).getMapAsync { map ->
            map.setOnCameraIdleListener(ForwardingCallback(map) { lat, lng -> reports += lat to lng })
            map.moveCamera(newLatLng(LatLng(1.5, 2.5)))
            // The camera moves a second time, yet the expected list holds only the first target
            // (1.5, 2.5), so the callback reports at most once.
            map.moveCamera(newLatLng(LatLng(3.0, 4.0)))
        }

        assertEquals(listOf(1.5 to 2.5), reports)
    }
}
