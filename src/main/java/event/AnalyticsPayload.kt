package event

/**
 * The chosen option's code and the reason given with it.
 */
data class AnalyticsPayload(
    val optionCode: String,
    val reason: String?
)
