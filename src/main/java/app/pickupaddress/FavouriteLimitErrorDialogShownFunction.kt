/*
 * Records that the favourite-limit error dialog was shown, sending the event through launchTrack
 * with the destination view model's own event tracker.
 */
package app.pickupaddress

import analytics.FavouriteLimitErrorDialogShownEvent
import app.booking.destination.DestinationViewModel
import app.base.launchTrack as trackEvent

class FavouriteLimitErrorDialogShownFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke()
            = receiver.trackEvent(receiver.eventTracker, FavouriteLimitErrorDialogShownEvent)
}
