package app.wiring

import android.app.Activity
import android.os.Bundle
import app.analytics.DeepLinkAnalyticsTracker
import app.event.DeepLinkOpenedEvent
import app.lifecycle.ActivityLifecycleAdapter
import deeplink.DeepLinkUriStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the deep link that an activity is opened with in the deep-link store, and tracks that it
 * was opened. An activity created again from its saved state was not opened anew.
 */
class DeepLinkListener(
    private val store: DeepLinkUriStore,
    private val tracker: DeepLinkAnalyticsTracker,
    private val scope: CoroutineScope,
) : ActivityLifecycleAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val uri = activity.intent?.data ?: return
        if (savedInstanceState != null) return
        store.deepLinkUri = uri
        scope.launch { tracker.track(DeepLinkOpenedEvent) }
    }
}
