package app.booking.destination

import app.model.Address

/**
 * A place suggested for the focused address field.
 */
data class SuggestionItem(val address: Address)
