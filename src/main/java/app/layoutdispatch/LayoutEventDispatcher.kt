package app.layoutdispatch

import app.events.LayoutEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each layout event to the listeners added to it, in the order they were added.
 */
class LayoutEventDispatcher {
    private val listeners = CopyOnWriteArrayList<(LayoutEvent) -> Unit>()

    fun addListener(listener: (LayoutEvent) -> Unit) {
        listeners += listener
    }

    fun dispatch(event: LayoutEvent) {
        listeners.forEach { it(event) }
    }
}
