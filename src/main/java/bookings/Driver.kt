package bookings

import geo.Coordinates

/**
 * A driver near the passenger, where the API last saw it.
 */
data class Driver(val id: String, val address: DriverAddress?)

/** Where a driver is. */
data class DriverAddress(val coordinates: Coordinates?)
