/*
 * Binds a BookingNavigator and exposes its suspending goToDatePicker as a two-argument suspend
 * function that returns the NavigationResult of ZonedDateTime it yields.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator
import org.threeten.bp.ZonedDateTime
import result.NavigationResult

/**
 * Arity is 3: the two ZonedDateTime arguments plus the continuation in the JVM signature.
 */
class GoToDatePickerRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(3, receiver, BookingNavigator::class.java, "goToDatePicker", "goToDatePicker(Lorg/threeten/bp/ZonedDateTime;Lorg/threeten/bp/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (ZonedDateTime, ZonedDateTime) -> NavigationResult<ZonedDateTime> {
    override suspend fun invoke(first: ZonedDateTime, second: ZonedDateTime): NavigationResult<ZonedDateTime> {
        return (receiver as BookingNavigator).goToDatePicker(first, second)
    }
}
