/*
 * Lets the ride chip handler process the ride, then signals the view model.
 */
package app.booking.ui3

import app.model.Ride

internal class RideInProgressChipCoroutine(private val viewModel: BookingViewModel, private val ride: Ride) {

    suspend fun run() {
        viewModel.rideChipHandler.handle(ride)
        viewModel.onRideChipUpdated()
    }
}
