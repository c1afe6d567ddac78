@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import analytics.SetDestinationSelectedInPickupDestinationEvent
import base.track
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to one PickupFieldsViewModel; invoking it records the
 * destination-field selection under that model's screen name.
 */
internal class DestinationFieldSelectedRef(receiver: PickupFieldsViewModel) : FunctionReferenceImpl(0, receiver, PickupFieldsViewModel::class.java, "trackDestinationFieldSelected", "trackDestinationFieldSelected()V", 0), () -> Unit {

    override fun invoke() {
        val viewModel = receiver as PickupFieldsViewModel
        viewModel.track(viewModel.screenName, SetDestinationSelectedInPickupDestinationEvent)
    }

}
