package app.booking.pickup

import bookingmodel.Booking
import event.ResourceEvent
import rating.Rating

/**
 * Rates the booking with the given stars; the section goes once the rating is sent.
 */
internal class RateTripAction(private val viewModel: PickupViewModel, private val unratedBooking: Booking) : (Int) -> Unit {
    override fun invoke(stars: Int) {
        viewModel.launch(RateBookingErrorHandler(viewModel)) {
            RateBookingActionCoroutine(viewModel, Rating(unratedBooking.id, stars))()
            viewModel.pickupState.postValue(ResourceEvent(viewModel.initialState))
        }
    }
}

/**
 * Stores the booking's rating as dismissed, and removes the section.
 */
internal class DismissRatingAction(private val viewModel: PickupViewModel, private val unratedBooking: Booking) : () -> Unit {
    override fun invoke() {
        viewModel.launch(PickupErrorUpdateHandler(viewModel)) {
            RateBookingDismissCoroutine(viewModel, Rating(unratedBooking.id, null))()
            viewModel.pickupState.postValue(ResourceEvent(viewModel.initialState))
        }
    }
}
