package app.layout

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import app.dispatch.DispatcherRegistry
import app.events.LayoutEvent
import app.layoutdispatch.LayoutEventDispatcher
import app.lifecycle.ActivityLifecycleAdapter

/**
 * While an activity is started, forwards every global layout pass of its window to the registered
 * dispatcher, if that dispatcher is a [LayoutEventDispatcher].
 */
class WindowLayoutListener : ActivityLifecycleAdapter(), ViewTreeObserver.OnGlobalLayoutListener {
    override fun onActivityStarted(activity: Activity) {
        findViewTreeObserver(activity)?.addOnGlobalLayoutListener(this)
    }

    /**
     * Removes the same instance that onActivityStarted added, keeping registration paired with the
     * activity's started state.
     */
    override fun onActivityStopped(activity: Activity) {
        findViewTreeObserver(activity)?.removeOnGlobalLayoutListener(this)
    }

    /**
     * Called on every layout pass; if the current dispatcher is some other type, the event is
     * dropped.
     */
    override fun onGlobalLayout() {
        (DispatcherRegistry.current as? LayoutEventDispatcher)?.dispatch(LayoutEvent())
    }

    fun findViewTreeObserver(activity: Activity): ViewTreeObserver? {
        // With no window, both lifecycle callbacks skip registration instead of throwing.
        val window: Window = activity.window ?: return null
        val decorView: View = window.decorView
        return decorView.viewTreeObserver
    }
}
