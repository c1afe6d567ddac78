/*
 * Wraps a FinalizationNavigator so its non-suspending goToFinalization can be held and invoked
 * later as a no-argument callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import finalization.FinalizationNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToFinalizationRef(receiver: FinalizationNavigator) :
    FunctionReferenceImpl(0, receiver, FinalizationNavigator::class.java, "goToFinalization", "goToFinalization()V", 0),
    () -> Unit {
    override fun invoke(): Unit {
        (receiver as FinalizationNavigator).goToFinalization()
    }
}
