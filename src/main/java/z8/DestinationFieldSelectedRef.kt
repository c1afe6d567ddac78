@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import analytics.SetDestinationSelectedInPickupDestinationEvent
import app.booking.destination.DestinationViewModel
import base.track
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to one DestinationViewModel; invoking it records the
 * destination-field selection under that model's screen name.
 */
internal class DestinationFieldSelectedRef(receiver: DestinationViewModel) : FunctionReferenceImpl(0, receiver, DestinationViewModel::class.java, "trackDestinationFieldSelected", "trackDestinationFieldSelected()V", 0), () -> Unit {

    override fun invoke() {
        val viewModel = receiver as DestinationViewModel
        viewModel.track(viewModel.screenName, SetDestinationSelectedInPickupDestinationEvent)
    }

}
