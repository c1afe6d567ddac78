package bookingmodel

/**
 * A passenger's booking: its id, the car assigned to it, if any, the payment method code it
 * is paid with, if any, and the car's ETA in minutes, once known.
 */
data class Booking(
    val id: String,
    val carId: String?,
    val paymentMethod: String?,
    var eta: Int? = null
)
