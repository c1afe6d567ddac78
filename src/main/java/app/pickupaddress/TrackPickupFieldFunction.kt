/*
 * Logs pickup-field selection on the pickup-destination screen through launchTrack and the view
 * model's event tracker.
 */
package app.pickupaddress

import analytics.SetPickupSelectedInPickupDestinationEvent
import app.booking.destination.DestinationViewModel
import app.base.launchTrack as trackEvent

class TrackPickupFieldFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.trackEvent(receiver.eventTracker, SetPickupSelectedInPickupDestinationEvent)
    }
}
