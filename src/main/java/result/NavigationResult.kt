package result

/**
 * What a screen opened for a result gives back: the chosen value, or nothing when it was
 * dismissed.
 */
sealed class NavigationResult<out T> {
    data class Success<out T>(val value: T) : NavigationResult<T>()
    object Cancelled : NavigationResult<Nothing>()
}
