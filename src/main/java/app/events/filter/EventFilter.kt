package app.events.filter

/** Lets an event through, changed or not. */
interface EventFilter<T : Any> {
    fun filter(event: T): T
}
