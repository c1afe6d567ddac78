package bookingmodel

import app.time.DateTime

/**
 * A passenger's booking: its id, the car assigned to it, if any, the payment method code it is
 * paid with, if any, when and where the passenger is picked up, if known, and the car's ETA in
 * minutes, once known.
 */
data class Booking(
    val id: String,
    val carId: String?,
    val paymentMethod: String?,
    val pickupTime: DateTime? = null,
    val pickupAddress: Address? = null,
    var eta: Int? = null
)
