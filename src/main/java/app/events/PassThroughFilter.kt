/*
 * Returns each event unchanged; all instances are equal to each other and share hash 0.
 */
package app.events

import app.events.filter.EventFilter

internal class PassThroughFilter<T : Any> : EventFilter<T> {
    override fun filter(event: T) = event

    override fun equals(other: Any?) = other is PassThroughFilter<*>

    override fun hashCode() = 0
}
