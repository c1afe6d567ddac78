/*
 * Shows the delivery types in a plain list that fills in once a main-thread coroutine has loaded
 * them. Tapping a row leaves the sheet through the delivery graph's order form action.
 */
package com.icabbi.booking.presentation.delivery.deliverytype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import app.delivery.DeliveryTypeMapper
import app.result.Outcome
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icabbi.callacarApp.booking.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The sheet where a delivery type is chosen, the delivery graph's first step.
 */
class DeliveryTypeListBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ListView(inflater.context).apply {
            // The row's position is ignored, so every row leads to the same order form.
            setOnItemClickListener { _, _, _, _ ->
                NavHostFragment.findNavController(this@DeliveryTypeListBottomSheetFragment)
                    .navigate(R.id.nav_graph_delivery_action_order_form)
            }
            MainScope().launch {
                val types = DeliveryTypeMapper().loadDeliveryTypes() as Outcome.Success
                // Each type is shown as its toString text in the platform's one-line list row.
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, types.data)
            }
        }
}
