package com.icabbi.passengerapp.presentation.payments.presentation.paymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.wiring.ClickHandler
import app.wiring.actionButton

/**
 * The saved payment methods; the back button goes back.
 */
class PaymentMethodsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(ClickHandler(this))

    companion object {
        const val ARG_ID = 15
    }
}
