/*
 * Binds a BookingNavigator and exposes its suspending goToTimePicker as a one-argument suspend
 * function returning a NavigationResult of ZonedDateTime.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator
import org.threeten.bp.ZonedDateTime
import result.NavigationResult

/**
 * Arity is 2: the ZonedDateTime argument plus the continuation the JVM signature appends.
 */
class GoToTimePickerRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(2, receiver, BookingNavigator::class.java, "goToTimePicker", "goToTimePicker(Lorg/threeten/bp/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (ZonedDateTime) -> NavigationResult<ZonedDateTime> {
    override suspend fun invoke(time: ZonedDateTime): NavigationResult<ZonedDateTime> {
        return (receiver as BookingNavigator).goToTimePicker(time)
    }
}
