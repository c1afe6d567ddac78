package bookingmodel

/**
 * A passenger's booking: its id, the car assigned to it, if any, and the payment method code it
 * is paid with, if any.
 */
data class Booking(
    val id: String,
    val carId: String?,
    val paymentMethod: String?
)
