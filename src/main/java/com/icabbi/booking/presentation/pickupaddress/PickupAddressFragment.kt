package com.icabbi.booking.presentation.pickupaddress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.booking.pickup.DriversAroundMeViewModelImpl
import app.pickupaddress.DestinationFocusFunction
import app.pickupaddress.PickupAddressArgs
import app.pickupaddress.PickupAddressViewModel
import app.pickupaddress.PickupFocusFunction
import app.pickupaddress.RecyclerTouchListener
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import com.icabbi.core.presentation.AddressFieldType
import com.icabbi.core.presentation.BaseViewModel
import geo.Coordinates

/**
 * The pickup step with its address fields. Focusing a field opens the address step on it, the
 * suggestions hide the keyboard when touched, and on the booking map the pickup follows the map's
 * coverage and shows the drivers around it.
 */
class PickupAddressFragment : Fragment(R.layout.fragment_pickup_address) {

    /** Builds the screen's view models; set by the app before the fragment is shown. */
    lateinit var viewModelFactory: PickupAddressViewModelFactory

    private val pickupAddressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PickupAddressViewModel::class.java)
    }

    internal val driversAroundMe by lazy {
        ViewModelProvider(this, viewModelFactory).get(DriversAroundMeViewModelImpl::class.java)
    }

    fun getViewModel(): BaseViewModel = pickupAddressViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pickupField = view.findViewById<View>(R.id.pickupField)!!
        val destinationField = view.findViewById<View>(R.id.destinationField)!!
        val onPickupFocused = PickupFocusFunction(this)
        val onDestinationFocused = DestinationFocusFunction(this)
        pickupField.setOnFocusChangeListener { field, hasFocus -> if (hasFocus) onPickupFocused(field) }
        destinationField.setOnFocusChangeListener { field, hasFocus -> if (hasFocus) onDestinationFocused(field) }
        view.findViewById<RecyclerView>(R.id.suggestions)!!.addOnItemTouchListener(RecyclerTouchListener())
        pickupAddressViewModel.onStart()
        (activity as? BookingActivity)?.viewModel?.let { booking ->
            booking.coverageState.observe(viewLifecycleOwner) {
                pickupAddressViewModel.pickupViewModel.onBookingStateChanged(it.content)
            }
            booking.pickupUpdatedEvent.observe(viewLifecycleOwner) {
                val position = booking.mapPosition
                driversAroundMe.stop()
                if (it.content.canShowDriversAroundMe && position != null) {
                    driversAroundMe.setLocation(Coordinates(position.first, position.second))
                } else {
                    driversAroundMe.clear()
                }
            }
        }
        arguments?.let {
            if (PickupAddressArgs.fromBundle(it).focusedField == AddressFieldType.PICKUP) pickupField.requestFocus()
            else destinationField.requestFocus()
        }
    }

    /** A field took the focus: the address step opens on it, and the selection is tracked. */
    fun onFieldFocused(view: View, track: () -> Unit) {
        val field = if (view.id == R.id.pickupField) AddressFieldType.PICKUP else AddressFieldType.DESTINATION
        pickupAddressViewModel.showAddressStep()
        pickupAddressViewModel.addressViewModel.updateFocusedField(field)
        track()
    }
}
