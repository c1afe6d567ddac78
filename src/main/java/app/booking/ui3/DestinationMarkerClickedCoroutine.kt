/*
 * Records the destination-selected analytics event through the view model's tracker.
 */
package app.booking.ui3

import analytics.SetDestinationSelectedInBookingEvent

internal class DestinationMarkerClickedCoroutine(private val viewModel: BookingViewModel) {
    suspend fun run() {
        viewModel.analyticsTracker.track(SetDestinationSelectedInBookingEvent)
    }
}
