/*
 * Builds the view models of the pickup and address screens. The drivers-around-me class gets its
 * own model over the drivers use case. Every other class gets a PickupAddressViewModel that wraps
 * a pickup model and a destination model sharing one repository, the draft store and the
 * rides-to-rate store.
 */
package com.icabbi.booking.presentation.pickupaddress

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEventTracker
import app.booking.destination.DestinationViewModel
import app.booking.draft.BookingDraftStore
import app.booking.pickup.DriversAroundMeViewModelImpl
import app.booking.pickup.PickupApi
import app.booking.pickup.PickupRepository
import app.booking.pickup.PickupViewModel
import app.pickupaddress.PickupAddressViewModel
import app.ratingsource.RideToRateStore
import drivers.GetDriversAroundMeUseCase
import navigation.BookingNavigator
import network.ApiClient

/**
 * Builds the pickup/address screen's view models, and the drivers around the pickup, over the
 * app's API client, tracker, navigator and stores.
 */
class PickupAddressViewModelFactory(
    private val application: Application,
    private val tracker: AnalyticsEventTracker,
    val navigator: BookingNavigator,
    private val api: ApiClient<PickupApi>,
    private val draft: BookingDraftStore,
    private val ridesToRate: RideToRateStore,
) : ViewModelProvider.Factory {

    /**
     * A new PickupRepository over the same API client is made on each call, even when the drivers
     * model does not use it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = PickupRepository(api)
        val viewModel = if (modelClass == DriversAroundMeViewModelImpl::class.java) {
            DriversAroundMeViewModelImpl(application, GetDriversAroundMeUseCase(api))
        } else {
            val destination = DestinationViewModel(application, tracker, repository, draft)
            val pickup = PickupViewModel(application, tracker, navigator, destination, repository, ridesToRate)
            PickupAddressViewModel(application, pickup, destination, tracker)
        }
        // A requested class that PickupAddressViewModel or DriversAroundMeViewModelImpl cannot be
        // cast to makes Class.cast throw ClassCastException.
        return modelClass.cast(viewModel)!!
    }
}
