package config

/**
 * The app's settings for event upload: the URL of each named event backend and the delay before
 * a failed upload is tried again (doubled on each further attempt).
 */
data class Settings(
    val eventBackendUrls: Map<String, String> = mapOf(EVENTS_BACKEND to "http://localhost:8080/events"),
    val retryDelayMillis: Long = 30_000L
) {
    companion object {
        const val EVENTS_BACKEND = "events"
    }
}
