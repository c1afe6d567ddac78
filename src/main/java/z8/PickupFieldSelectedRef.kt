@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import analytics.SetPickupSelectedInPickupDestinationEvent
import app.booking.destination.DestinationViewModel
import base.track
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to one DestinationViewModel; invoking it records the pickup-field
 * selection under that model's screen name.
 */
internal class PickupFieldSelectedRef(receiver: DestinationViewModel) : FunctionReferenceImpl(0, receiver, DestinationViewModel::class.java, "trackPickupFieldSelected", "trackPickupFieldSelected()V", 0), () -> Unit {

    override fun invoke() {
        val viewModel = receiver as DestinationViewModel
        viewModel.track(viewModel.screenName, SetPickupSelectedInPickupDestinationEvent)
    }

}
