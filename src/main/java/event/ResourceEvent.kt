package event

/**
 * Wraps a value posted through LiveData as a one-off event for the screen.
 */
class ResourceEvent<out T>(val content: T)
