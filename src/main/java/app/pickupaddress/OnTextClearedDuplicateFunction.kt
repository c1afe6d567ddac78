package app.pickupaddress

import app.booking.destination.DestinationViewModel

/**
 * Same behaviour as OnTextClearedFunction: delegates straight to onTextCleared.
 */
class OnTextClearedDuplicateFunction(private val receiver: DestinationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onTextCleared()
    }
}
