package tracking

/**
 * The active ride's booking and car, sent with ride tracking events.
 */
class RideProperties(
    val bookingId: String,
    val carId: String?
) : EventProperties(mapOf("booking_id" to bookingId, "car_id" to carId))
