package app.pickupaddress

import analytics.SetDestinationSelectedInPickupDestinationEvent
import app.booking.destination.DestinationViewModel
import com.icabbi.core.presentation.trackEvent

/**
 * Tracks that the destination field was selected, using the view model's own event tracker.
 */
class TrackDestinationFieldFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.trackEvent(receiver.eventTracker, SetDestinationSelectedInPickupDestinationEvent)
    }
}
