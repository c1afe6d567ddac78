package app.pickupaddress

import app.booking.destination.DestinationViewModel

/**
 * Forwards a text-cleared action from the view to the view model.
 */
class OnTextClearedFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onTextCleared()
    }
}
