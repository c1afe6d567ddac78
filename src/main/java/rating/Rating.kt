package rating

/**
 * The passenger's stars for a booking; a dismissed prompt stores the booking with no stars.
 */
data class Rating(val bookingId: String, val stars: Int?)
