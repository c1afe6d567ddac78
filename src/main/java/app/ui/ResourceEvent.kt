package app.ui

/**
 * Content posted through live data that the screen handles once.
 */
class ResourceEvent<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * The content the first time, null after it has been handled.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
