package com.icabbi.booking.presentation.pickupaddress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pickupaddress.DestinationFocusFunction
import app.pickupaddress.PickupAddressArgs
import app.pickupaddress.PickupAddressViewModel
import app.pickupaddress.PickupFocusFunction
import app.pickupaddress.RecyclerTouchListener
import com.icabbi.callacarApp.R
import com.icabbi.core.presentation.AddressFieldType
import com.icabbi.core.presentation.BaseViewModel

/**
 * The pickup step with its address fields. Focusing a field opens the address step on it, and the
 * suggestions hide the keyboard when touched.
 */
class PickupAddressFragment : Fragment(R.layout.fragment_pickup_address) {

    /** Builds the screen's view models; set by the app before the fragment is shown. */
    lateinit var viewModelFactory: PickupAddressViewModelFactory

    private val pickupAddressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PickupAddressViewModel::class.java)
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
