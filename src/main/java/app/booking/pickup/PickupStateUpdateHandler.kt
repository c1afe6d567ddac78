/*
 * Handler for a Throwable that ignores its details and resets pickupState by posting the view
 * model's initialState.
 */
package app.booking.pickup

import kotlin.jvm.internal.Lambda
import event.ResourceEvent

internal class PickupStateUpdateHandler(val viewModel: PickupViewModel) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        viewModel.pickupState.postValue(ResourceEvent(viewModel.initialState))
    }

}
