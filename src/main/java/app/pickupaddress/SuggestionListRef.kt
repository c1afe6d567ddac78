/*
 * Reads the current suggestions on each call, returning an empty list while none have been set.
 */
package app.pickupaddress

import app.booking.destination.DestinationViewModel
import app.booking.destination.SuggestionItem

class SuggestionListRef(private val receiver: DestinationViewModel) : () -> List<SuggestionItem> {
    override fun invoke(): List<SuggestionItem> {
        return receiver.suggestions.value ?: emptyList()
    }
}
