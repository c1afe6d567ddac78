/*
 * Zero-argument callable bound to one PickupViewModel; invoking it calls that model's
 * onPairingChipSelected.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.pickup

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PairingChipSelectedRef(receiver: PickupViewModel) : FunctionReferenceImpl(0, receiver, PickupViewModel::class.java, "onPairingChipSelected", "onPairingChipSelected()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as PickupViewModel).onPairingChipSelected()
    }

}
