package flags

/**
 * A feature switch and its current value.
 */
class Flag<T>(val value: T)
