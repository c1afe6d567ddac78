/*
 * Submits the rating, then clears the pending ride; if submit throws, the ride stays set.
 */
package app.booking.pickup

import rating.Rating

class RateBookingActionCoroutine(private val viewModel: PickupViewModel, private val rating: Rating) {
    suspend operator fun invoke() {
        viewModel.rateBookingAction.submit(rating)
        viewModel.ridesToRate.rideToRate = null
    }
}
