package app.pickupaddress

import app.booking.destination.DestinationViewModel

/**
 * Forwards the emptied pickup field to the view model's onTextCleared.
 */
class OnPickupTextClearedFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onTextCleared()
    }
}
