/*
 * Handles any throwable by calling onRateBookingError, without inspecting the throwable.
 */
package app.booking.pickup

class RateBookingErrorHandler(val viewModel: PickupViewModel) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.onRateBookingError()
    }
}
