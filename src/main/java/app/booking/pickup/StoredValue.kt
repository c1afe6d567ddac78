package app.booking.pickup

/**
 * A value the pickup step keeps while the app runs.
 */
class StoredValue<T>(initial: T) {
    @Volatile
    var value: T = initial
        private set

    fun update(value: T) {
        this.value = value
    }
}
