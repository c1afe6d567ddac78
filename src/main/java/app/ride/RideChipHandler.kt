package app.ride

import app.model.Ride

/**
 * Acts on a tap on the ride-in-progress chip.
 */
interface RideChipHandler {
    suspend fun handle(ride: Ride)
}

/**
 * Keeps the ride that the passenger opened from the chip, for the ride-tracking step to follow.
 */
class OpenedRideStore : RideChipHandler {
    @Volatile
    var openedRide: Ride? = null
        private set

    override suspend fun handle(ride: Ride) {
        openedRide = ride
    }
}
