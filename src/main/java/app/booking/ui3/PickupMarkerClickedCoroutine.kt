package app.booking.ui3

import app.analytics.events.SetPickupSelectedInBookingEvent

internal class PickupMarkerClickedCoroutine(private val viewModel: BookingViewModel) {

    /**
     * Only records the analytics event; it changes no state.
     */
    suspend fun run() {
        viewModel.analyticsTracker.track(SetPickupSelectedInBookingEvent)
    }
}
