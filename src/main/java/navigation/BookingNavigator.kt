/*
 * Declares each navigation step of the booking flow that an implementer must carry out, from
 * pickup through addresses, pickers and offers. Only the date and time pickers return a value, a
 * NavigationResult of a ZonedDateTime; the suspend methods must be called from a coroutine.
 */
package navigation

import com.icabbi.core.domain.model.DomainNavigationParams.CreateFavourite
import com.icabbi.core.presentation.AddressFieldType
import org.threeten.bp.ZonedDateTime
import result.NavigationResult

/**
 * The steps of the booking flow, from pickup to the offers.
 */
interface BookingNavigator : Navigator {
    suspend fun dismissAddressFromOffer()
    suspend fun goToAddressFromPickup(type: AddressFieldType)
    fun goToAppSettings()
    fun goToCreateFavourite(params: CreateFavourite)
    suspend fun goToDatePicker(min: ZonedDateTime, selected: ZonedDateTime): NavigationResult<ZonedDateTime>
    suspend fun goToDelivery()
    suspend fun goToLocationSettings()
    fun goToOfferScreenFromAddress()
    suspend fun goToPairing()
    fun goToRideRating()
    suspend fun goToTimePicker(selected: ZonedDateTime): NavigationResult<ZonedDateTime>
    suspend fun onBackFromPickup()
    fun onCouponsDismissed()
    fun onCustomFieldsDismissed()
    fun onDateDismissed()
    suspend fun onFavSelectedFromPickup()
    fun onNotesDismissed()
}
