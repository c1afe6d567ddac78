package app.ride

import androidx.lifecycle.MutableLiveData
import app.model.Ride
import event.ResourceEvent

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
    val opened = MutableLiveData<ResourceEvent<Ride>>()

    override suspend fun handle(ride: Ride) {
        openedRide = ride
        opened.postValue(ResourceEvent(ride))
    }
}
