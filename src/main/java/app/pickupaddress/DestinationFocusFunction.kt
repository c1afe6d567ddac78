/*
 * Forwards a focused view to the fragment's onFieldFocused, paired with a destination-selection
 * tracker built from the address view model.
 */
package app.pickupaddress

import android.view.View
import com.icabbi.booking.presentation.pickupaddress.PickupAddressFragment

class DestinationFocusFunction(private val receiver: PickupAddressFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        receiver.onFieldFocused(view, TrackDestinationFieldFunction((receiver.getViewModel() as PickupAddressViewModel).addressViewModel))
    }
}
