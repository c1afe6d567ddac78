/*
 * Zero-argument callable bound to one PickupViewModel; invoking it calls that model's
 * onDeliveryChipSelected.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.pickup

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeliveryChipSelectedRef(receiver: PickupViewModel) : FunctionReferenceImpl(0, receiver, PickupViewModel::class.java, "onDeliveryChipSelected", "onDeliveryChipSelected()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as PickupViewModel).onDeliveryChipSelected()
    }

}
