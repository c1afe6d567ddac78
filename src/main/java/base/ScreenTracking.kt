package base

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEventTracker
import tracking.AnalyticsEvent
import tracking.EventProperties
import tracking.EventTracking

/**
 * A view model that tracks its screen's events with [analytics].
 */
interface ScreenTracking {
    val analytics: AnalyticsEventTracker
}

/**
 * Tracks the event in the view model's scope, with the screen it was seen on as its screen_name.
 */
fun <T> T.track(screenName: String, event: AnalyticsEvent) where T : ViewModel, T : ScreenTracking {
    event.properties = EventProperties(mapOf("screen_name" to screenName))
    EventTracking.track(this, analytics, event)
}
