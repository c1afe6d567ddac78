/*
 * Wraps a FinalizationNavigator so its non-suspending end method can be passed around and called
 * later as a no-argument callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import finalization.FinalizationNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

class EndFinalizationRef(receiver: FinalizationNavigator) :
    FunctionReferenceImpl(0, receiver, FinalizationNavigator::class.java, "end", "end()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as FinalizationNavigator).end()
    }
}
