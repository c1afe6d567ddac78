/*
 * Attaches parts of the stored deep-link URI to an analytics event before sending it: the host,
 * the joined path segments and the HTML-escaped query. If the URI can't be obtained, the event is
 * sent with no properties.
 */
package app.analytics

import android.net.Uri
import android.text.TextUtils
import deeplink.DeepLinkUriProvider
import result.DataResult
import tracking.AnalyticsEvent
import tracking.EventProperties
import tracking.TrackAnalyticsEventUseCase

class DeepLinkAnalyticsTracker(
    private val deepLinkUriProvider: DeepLinkUriProvider,
    private val trackEventUseCase: TrackAnalyticsEventUseCase
) : AnalyticsEventTracker {

    override suspend fun track(event: AnalyticsEvent) {
        when (val result = deepLinkUriProvider.getDeepLinkUri()) {
            is DataResult.Success -> {
                val deepLink = (result.value as Uri).let {
                    EventProperties(
                        it.host.orEmpty(),
                        it.pathSegments.joinToString("/"),
                        it.query?.let { TextUtils.htmlEncode(it) },
                    )
                }

                event.properties = deepLink
            }

            is DataResult.Failure -> event.properties = null
        }
        trackEventUseCase(event)
    }
}
