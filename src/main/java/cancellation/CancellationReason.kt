package cancellation

/**
 * A cancellation option the passenger chose, and the reason text they gave, if any.
 */
data class CancellationReason(
    val option: CancellationOption,
    val reason: String?
)

/**
 * One of the offered cancellation options, known to the backend by its code.
 */
data class CancellationOption(
    val code: String,
    val label: String,
    val withText: Boolean = false
)
