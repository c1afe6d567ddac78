/*
 * Passes a dismissed rating to the view model's ratingDismiss update.
 */
package app.booking.pickup

import rating.Rating

class RateBookingDismissCoroutine(private val viewModel: PickupViewModel, private val rating: Rating) {
    suspend operator fun invoke() {
        viewModel.ratingDismiss.update(rating)
    }
}
