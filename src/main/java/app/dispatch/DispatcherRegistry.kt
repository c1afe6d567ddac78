package app.dispatch

/**
 * Holds the dispatcher that the application registered; listeners look it up when they fire.
 */
object DispatcherRegistry {
    @Volatile
    var current: Any? = null
}
