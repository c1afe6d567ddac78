/*
 * Checks navigation and content fragments, and the event emitter with its tracker session, inside
 * a bare FragmentActivity. Fragments are added with commitNow, and the main looper is idled after
 * each action so posted work runs before asserting. The emitter tests pass an executor that either
 * runs each task on the calling thread or drops it. This way sends and session updates happen at
 * known points.
 */
package app.transport

import android.os.Bundle
import app.event.DeepLinkOpenedEvent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import content.ContentFragment
import navigation.NavigationFragment
import java.util.concurrent.Executor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import time.Clock
import tracker.EventEmitter
import tracker.TrackerSession

class TestNavigationFragment : NavigationFragment() {
    /**
     * A plain FrameLayout gives the fragment a view that can hold a NavController without
     * inflating any layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun navigationFragmentGoesBackOnlyWithAController() {
        var pops = 0
        val controller = object : NavController(activity) {
            override fun popBackStack(): Boolean = true.also { pops++ }
        }
        val fragment = add(TestNavigationFragment())

        // With no controller set on the view, going back pops nothing. Only the second call, after
        // the controller is attached, counts.
        fragment.goBack()
        idle()
        Navigation.setViewNavController(fragment.requireView(), controller)
        fragment.goBack()
        idle()

        assertEquals(1, pops)
    }

    @Test
    fun contentFragmentShowsItsHiddenContent() {
        val fragment = add(ContentFragment())
        // The content starts hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, fragment.binding.contentView.visibility)

        fragment.showContent()
        idle()

        assertEquals(View.VISIBLE, fragment.binding.contentView.visibility)
    }

    @Test
    fun emitterSendsOnceAtATimeAndSurvivesAFailure() {
        val server = MockWebServer().apply { enqueue(MockResponse()) }
        val emitter = EventEmitter(server.url("/collect").toString(), executor = inline)
        emitter.isRunning.set(true)
        // While isRunning is already set, adding an event does not start a send, even with the
        // inline executor.
        emitter.add(DeepLinkOpenedEvent)
        assertEquals(0, server.requestCount)

        emitter.isRunning.set(false)
        // Running the action with the flag cleared performs one send of the queued event.
        ActionRunnable(emitter).run()
        assertEquals(1, server.requestCount)

        server.shutdown()
        // This send fails against the stopped server. The call still returns and leaves isRunning
        // cleared, so later sends can start.
        emitter.add(DeepLinkOpenedEvent)
        assertFalse(emitter.isRunning.get())
    }

    @Test
    fun sessionIsSavedEachTimeANewOneStarts() {
        val prefs = activity.getSharedPreferences("session", 0)
        val clock = object : Clock() {
            var now = 0L
            override fun getTime() = now
        }
        // The executor drops every task, so no event is sent and only the session is touched.
        val emitter = EventEmitter("http://localhost/", executor = {}, session = TrackerSession(prefs, 1_000, inline, clock))
        emitter.add(DeepLinkOpenedEvent)
        emitter.add(DeepLinkOpenedEvent)
        // Both events at time 0 share this one session.
        val first = prefs.getString("sessionId", null)

        clock.now = 5_000
        // Moving the clock from 0 to 5_000 makes this event start a second session. The first id
        // is saved as the previous one and the index becomes 2.
        emitter.add(DeepLinkOpenedEvent)

        assertEquals(first, prefs.getString("previousSessionId", null))
        assertEquals(2, prefs.getInt("sessionIndex", 0))
        assertEquals("LOCAL_STORAGE", prefs.getString("storageMechanism", null))
    }

    /**
     * Declared after the tests that use it, but it is set when the class is constructed, before
     * any test runs.
     */
    private val inline = Executor { it.run() }

    private fun <T : Fragment> add(fragment: T): T = fragment.also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
