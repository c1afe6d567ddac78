/*
 * Handles destination selection by having the view model select the destination field.
 */
package app.booking.pickup

import com.icabbi.core.presentation.AddressFieldType

class DestinationSelectedCoroutine(
    private val viewModel: PickupViewModel,
) {
    suspend operator fun invoke() {
        viewModel.selectAddress(AddressFieldType.DESTINATION)
    }
}
