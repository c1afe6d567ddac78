/*
 * Passes its callbacks, flag and services on to BaseViewModel and keeps only the analytics tracker
 * for itself, which both action overrides use. Each action records one analytics event through
 * EventTracking, with this view model passed as the first argument.
 */
package app.booking.ui

import android.app.Application
import app.analytics.AnalyticsEventTracker
import analytics.PaymentMethodSelectedInBookingEvent
import analytics.PaymentMethodsViewedInBookingEvent
import flags.Flag
import navigation.Navigator
import resources.ResourceProvider
import tracking.EventTracking
import viewmodel.BaseViewModel

class BookingViewModel(
    application: Application,
    val analyticsEventTracker: AnalyticsEventTracker,
    resourceProvider: ResourceProvider,
    navigator: Navigator,
    onBookingLoaded: () -> Unit,
    onBookingFailed: () -> Unit,
    onBookingCancelled: () -> Unit,
    isEnabled: Flag<Boolean>
) : BaseViewModel(
    application,
    resourceProvider,
    navigator,
    onBookingLoaded,
    onBookingFailed,
    onBookingCancelled,
    isEnabled
) {
    //region - Overrides
    override fun onPrimaryAction() {
        // super is not called, so BaseViewModel's primary behaviour, if any, is replaced by
        // tracking PaymentMethodSelectedInBookingEvent.
        EventTracking.track(this, analyticsEventTracker, PaymentMethodSelectedInBookingEvent)
    }

    override fun onSecondaryAction() {
        // Likewise skips super and only tracks PaymentMethodsViewedInBookingEvent.
        EventTracking.track(this, analyticsEventTracker, PaymentMethodsViewedInBookingEvent)
    }
    //endregion
}
