/*
 * Binds a BookingNavigator and forwards one AddressFieldType to its suspending
 * goToAddressFromPickup, giving a one-argument suspend callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import com.icabbi.core.presentation.AddressFieldType
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

/**
 * Arity is 2: the field type plus the continuation that the JVM signature appends.
 */
class GoToAddressFromPickupRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(2, receiver, BookingNavigator::class.java, "goToAddressFromPickup", "goToAddressFromPickup(Lcom/icabbi/core/presentation/AddressFieldType;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend (AddressFieldType) -> Unit {
    override suspend fun invoke(type: AddressFieldType): Unit {
        return (receiver as BookingNavigator).goToAddressFromPickup(type)
    }
}
