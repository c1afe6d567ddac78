package event

/**
 * An event named by its code and source, with an optional payload; it is tracked like any other
 * event, its code as the name and its source as the screen.
 */
open class AnalyticsEvent(
    val code: String,
    val source: String,
    val payload: AnalyticsPayload? = null
) : tracking.AnalyticsEvent(code, source)
