package common

/**
 * A value to show, with whether it is shown at all.
 */
data class VisibleValue<T>(val isVisible: Boolean, val value: T? = null)
