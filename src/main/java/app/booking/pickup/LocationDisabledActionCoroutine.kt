/*
 * Forwards the location-disabled action to the view model's onLocationDisabled.
 */
package app.booking.pickup

class LocationDisabledActionCoroutine(
    private val viewModel: PickupViewModel,
) {
    suspend operator fun invoke() {
        viewModel.onLocationDisabled()
    }
}
