@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound callable that forwards to onTextCleared on the captured view model.
 */
internal class TextClearedRef(receiver: PickupFieldsViewModel) : FunctionReferenceImpl(0, receiver, PickupFieldsViewModel::class.java, "onTextCleared", "onTextCleared()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as PickupFieldsViewModel).onTextCleared()
    }

}
