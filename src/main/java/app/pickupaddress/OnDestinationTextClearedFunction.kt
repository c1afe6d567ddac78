package app.pickupaddress

import app.booking.destination.DestinationViewModel

/**
 * Forwards the emptied destination field to the view model's onTextCleared.
 */
class OnDestinationTextClearedFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onTextCleared()
    }
}
