@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import app.booking.destination.DestinationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable for the destination field's clear button: calls onTextCleared on the captured
 * view model.
 */
internal class DestinationTextClearedRef(receiver: DestinationViewModel) : FunctionReferenceImpl(0, receiver, DestinationViewModel::class.java, "onTextCleared", "onTextCleared()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as DestinationViewModel).onTextCleared()
    }

}
