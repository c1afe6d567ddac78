@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import app.booking.destination.DestinationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable for the pickup field's clear button: forwards to onTextCleared on the captured
 * view model.
 */
internal class PickupTextClearedRef(receiver: DestinationViewModel) : FunctionReferenceImpl(0, receiver, DestinationViewModel::class.java, "onTextCleared", "onTextCleared()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as DestinationViewModel).onTextCleared()
    }

}
