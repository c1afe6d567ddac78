/*
 * Binds a BookingNavigator and passes a CreateFavourite navigation parameter straight to its
 * non-suspending goToCreateFavourite, as a one-argument callback.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package app.booking.ui2

import com.icabbi.core.domain.model.DomainNavigationParams.CreateFavourite
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

class GoToCreateFavouriteRef(receiver: BookingNavigator) :
    FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/icabbi/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0),
    (CreateFavourite) -> Unit {
    /**
     * The params object is forwarded unchanged, with no checks made here.
     */
    override fun invoke(params: CreateFavourite): Unit {
        (receiver as BookingNavigator).goToCreateFavourite(params)
    }
}
