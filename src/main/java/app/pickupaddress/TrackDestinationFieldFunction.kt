/*
 * Logs destination-field selection on the pickup-destination screen through launchTrack and the
 * view model's event tracker.
 */
package app.pickupaddress

import analytics.SetDestinationSelectedInPickupDestinationEvent
import app.booking.destination.DestinationViewModel
import app.base.launchTrack as trackEvent

class TrackDestinationFieldFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.trackEvent(receiver.eventTracker, SetDestinationSelectedInPickupDestinationEvent)
    }
}
