package bookingmodel

/** A booking's address, as the passenger sees it described. */
data class Address(val description: String?)
