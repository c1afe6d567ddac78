package app.wiring

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch.DispatcherRegistry
import app.layout.ContextValidator
import com.icabbi.passengerapp.PassengerAppApplication
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import holders.TaggedHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tags.TagOwner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication() as PassengerAppApplication
    private val component get() = app.getComponent() as PassengerAppComponent

    @Test
    fun theAppStartsWithItsOneInjectedComponent() {
        assertSame(component, app.component.get())
        assertTrue(app.contextHook is ContextValidator)
        assertSame(component.layoutEventDispatcher.get(), app.layoutEventDispatcher)
        assertSame(app.layoutEventDispatcher, DispatcherRegistry.current)
        assertTrue(ComponentHelper.createTagged(component, TagOwner(), "holder") is TaggedHolder)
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
        DefaultViewModelFactories.getFragmentFactory(fragment, fragment.defaultViewModelProviderFactory)
    }
}
