package tracking

/**
 * An event the app's analytics trackers take: its name, the screen it happened on, and the
 * properties a tracker may set just before it is sent.
 */
open class AnalyticsEvent(
    val name: String,
    val screenId: String
) {
    var properties: EventProperties? = null
}
