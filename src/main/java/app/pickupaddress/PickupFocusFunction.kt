/*
 * Forwards a focused view to the fragment's onFieldFocused, paired with a pickup-selection tracker
 * built from the address view model.
 */
package app.pickupaddress

import android.view.View
import com.icabbi.booking.presentation.pickupaddress.PickupAddressFragment

class PickupFocusFunction(private val receiver: PickupAddressFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        receiver.onFieldFocused(view, TrackPickupFieldFunction((receiver.getViewModel() as PickupAddressViewModel).addressViewModel))
    }
}
