/*
 * Handler for a Throwable that ignores its details and posts PickupErrorMarker to the view model's
 * pickupErrorLiveData.
 */
package app.booking.pickup

import kotlin.jvm.internal.Lambda
import event.ResourceEvent

internal class PickupErrorUpdateHandler(val viewModel: PickupViewModel) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        viewModel.pickupErrorLiveData.postValue(ResourceEvent(PickupErrorMarker))
    }

}
