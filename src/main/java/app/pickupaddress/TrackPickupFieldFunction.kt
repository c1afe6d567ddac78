package app.pickupaddress

import analytics.SetPickupSelectedInPickupDestinationEvent
import app.booking.destination.DestinationViewModel
import com.icabbi.core.presentation.trackEvent

/**
 * Tracks that the pickup field was selected on the combined screen.
 */
class TrackPickupFieldFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.trackEvent(receiver.eventTracker, SetPickupSelectedInPickupDestinationEvent)
    }
}
