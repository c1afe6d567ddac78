@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package z8

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same forwarding as TextClearedRef: calls onTextCleared on the captured receiver.
 */
internal class TextClearedAltRef(receiver: PickupFieldsViewModel) : FunctionReferenceImpl(0, receiver, PickupFieldsViewModel::class.java, "onTextCleared", "onTextCleared()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as PickupFieldsViewModel).onTextCleared()
    }

}
