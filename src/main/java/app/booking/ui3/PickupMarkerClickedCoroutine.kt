/*
 * Records the pickup-selected analytics event through the view model's tracker.
 */
package app.booking.ui3

import analytics.SetPickupSelectedInBookingEvent

internal class PickupMarkerClickedCoroutine(private val viewModel: BookingViewModel) {

    suspend fun run() {
        viewModel.analyticsTracker.track(SetPickupSelectedInBookingEvent)
    }
}
