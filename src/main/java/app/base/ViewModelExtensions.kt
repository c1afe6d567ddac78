package app.base

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEventTracker
import app.viewmodel.ViewModelStrings
import tracking.AnalyticsEvent
import tracking.EventTracking

/** The app's string. */
fun BaseViewModel.getString(@StringRes id: Int): String = ViewModelStrings.getString(this, id)

/** The app's string, with the arguments put in its format. */
fun BaseViewModel.getFormattedString(@StringRes id: Int, vararg args: Any?): String =
    ViewModelStrings.getFormattedString(this, id, *args)

/** The app's drawable. */
fun BaseViewModel.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(getApplication(), id)

/** Tracks the event in the view model's scope, without waiting for it. */
fun BaseViewModel.launchTrack(tracker: AnalyticsEventTracker, event: AnalyticsEvent) {
    EventTracking.track(this, tracker, event)
}

/** Tracks the event now. */
suspend fun AnalyticsEventTracker.trackEvent(event: AnalyticsEvent) {
    track(event)
}
