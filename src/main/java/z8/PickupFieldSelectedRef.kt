@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import analytics.SetPickupSelectedInPickupDestinationEvent
import base.track
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to one PickupFieldsViewModel; invoking it records the pickup-field
 * selection under that model's screen name.
 */
internal class PickupFieldSelectedRef(receiver: PickupFieldsViewModel) : FunctionReferenceImpl(0, receiver, PickupFieldsViewModel::class.java, "trackPickupFieldSelected", "trackPickupFieldSelected()V", 0), () -> Unit {

    override fun invoke() {
        val viewModel = receiver as PickupFieldsViewModel
        viewModel.track(viewModel.screenName, SetPickupSelectedInPickupDestinationEvent)
    }

}
