package com.icabbi.booking.presentation.pickupaddress

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui2.GoToOfferScreenFromAddressRef
import app.pickupaddress.DestinationFocusFunction
import app.pickupaddress.OnDestinationTextClearedFunction
import app.pickupaddress.OnPickupTextClearedFunction
import app.pickupaddress.PickupAddressArgs
import app.pickupaddress.PickupAddressViewModel
import app.pickupaddress.PickupFocusFunction
import app.pickupaddress.RecyclerTouchListener
import app.pickupaddress.SuggestionListRef
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import com.icabbi.core.presentation.AddressFieldType
import com.icabbi.core.presentation.BaseViewModel
import z8.DestinationFieldSelectedRef
import z8.PickupFieldSelectedRef
import z8.DestinationTextClearedRef
import z8.PickupTextClearedRef

/**
 * The pickup step with its address fields. Focusing a field opens the address step on it, where
 * typing searches the suggestions; the suggestions hide the keyboard when touched.
 * A chosen pickup moves the map there and focuses the destination; a chosen destination opens the
 * offers.
 */
class PickupAddressFragment : Fragment(R.layout.fragment_pickup_address) {

    /** Builds the screen's view models; set by the app before the fragment is shown. */
    lateinit var viewModelFactory: PickupAddressViewModelFactory

    private val pickupAddressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PickupAddressViewModel::class.java)
    }

    fun getViewModel(): BaseViewModel = pickupAddressViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fields = pickupAddressViewModel.addressViewModel
        bindField(R.id.pickupField, R.id.pickupClear, fields.pickupText, PickupFocusFunction(this), PickupTextClearedRef(fields), OnPickupTextClearedFunction(fields))
        bindField(R.id.destinationField, R.id.destinationClear, fields.destinationText, DestinationFocusFunction(this), DestinationTextClearedRef(fields), OnDestinationTextClearedFunction(fields))
        val suggestions = view.findViewById<RecyclerView>(R.id.suggestions)!!
        val items = SuggestionListRef(fields)
        suggestions.layoutManager = LinearLayoutManager(context)
        suggestions.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items().size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items()[position]
                (holder.itemView as TextView).text = item.address.name
                holder.itemView.setOnClickListener {
                    fields.onSuggestionSelected(item)
                    if (fields.focusedField != AddressFieldType.PICKUP) GoToOfferScreenFromAddressRef(viewModelFactory.navigator)()
                    else (requireActivity() as BookingActivity).run {
                        mapPlaced = true
                        moveMap(item.address.latitude, item.address.longitude)
                        view.findViewById<View>(R.id.destinationField).requestFocus()
                    }
                }
            }
        }
        fields.suggestions.observe(viewLifecycleOwner) { suggestions.adapter!!.notifyDataSetChanged() }
        suggestions.addOnItemTouchListener(RecyclerTouchListener())
        pickupAddressViewModel.eventLiveData.observe(viewLifecycleOwner) {
            suggestions.isVisible = it.content.state == PickupAddressViewModel.Step.ADDRESS
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = pickupAddressViewModel.onBackPressed()
        })
        pickupAddressViewModel.onStart()
    }

    /** Focuses the field the screen was opened for, once it shows (an earlier focus is taken again on resume). */
    override fun onResume() {
        super.onResume()
        arguments?.let {
            val field = if (PickupAddressArgs.fromBundle(it).focusedField == AddressFieldType.PICKUP) R.id.pickupField else R.id.destinationField
            requireView().findViewById<View>(field).requestFocus()
        }
    }

    /**
     * A field took the focus: the address step opens on it, and the selection is tracked ([track]
     * on opening, the fields' own ref within the step).
     */
    fun onFieldFocused(view: View, track: () -> Unit) {
        val fields = pickupAddressViewModel.addressViewModel
        val field = if (view.id == R.id.pickupField) AddressFieldType.PICKUP else AddressFieldType.DESTINATION
        if (pickupAddressViewModel.step == PickupAddressViewModel.Step.PICKUP) track()
        else (if (field == AddressFieldType.PICKUP) PickupFieldSelectedRef(fields) else DestinationFieldSelectedRef(fields))()
        pickupAddressViewModel.showAddressStep()
        requireView().findViewById<View>(R.id.suggestions)!!.isVisible = true
        fields.updateFocusedField(field)
    }

    /** Binds a field's focus, its text both ways (typing searches, emptying clears) and its clear button. */
    private fun bindField(id: Int, clearId: Int, text: LiveData<String>, onFocused: (View) -> Unit, onClear: () -> Unit, onEmptied: () -> Unit) {
        val field = requireView().findViewById<EditText>(id)
        field.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocused(field) }
        text.observe(viewLifecycleOwner) { if (it != field.text.toString()) field.setText(it) }
        field.doAfterTextChanged {
            val typed = it.toString()
            if (typed != text.value) if (typed.isEmpty()) onEmptied() else pickupAddressViewModel.addressViewModel.onTextChanged(typed)
        }
        requireView().findViewById<View>(clearId).setOnClickListener {
            field.requestFocus()
            onClear()
        }
    }
}
