/*
 * Fragment listing a back button, an add button and an outcome text. The payment-sheet launcher is
 * built in onCreate with show as its result callback. The add button tracks the selection and
 * presents the sheet. Each result the sheet returns is written to the outcome text and, on failure
 * or completion, tracked.
 */
package com.icabbi.passengerapp.presentation.payments.presentation.paymentmethods

import analytics.AddPaymentMethodFailedEvent
import analytics.AddPaymentMethodSelectedEvent
import analytics.AddPaymentMethodSucceededEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import app.wiring.appComponent
import app.wiring.column
import app.wiring.track
import com.icabbi.callacarApp.R
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher
import com.stripe.android.paymentsheet.PaymentSheetResult

/**
 * The saved payment methods; the back button goes back, the add button opens the payment sheet
 * and shows how it ended.
 */
class PaymentMethodsFragment : Fragment() {
    /**
     * The launcher is built in onCreate, so it exists before any button can present the sheet.
     */
    private lateinit var launcher: DefaultPaymentSheetLauncher
    /**
     * outcome is set in onCreateView, so show needs the view to exist before a result arrives.
     */
    private lateinit var outcome: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher comes from the app component's payment module and reports every result to
        // show.
        launcher = requireContext().appComponent.paymentModule.paymentSheetLauncher(this, ::show)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = column(
        actionButton(R.string.button_back, ClickHandler(this)),
        actionButton(R.string.payment_methods_add) { requireContext().track(AddPaymentMethodSelectedEvent); launcher.present() },
        TextView(requireContext()).also { outcome = it }
    )

    private fun show(result: PaymentSheetResult) {
        outcome.text = when (result) {
            is PaymentSheetResult.Failed -> result.error.message.also { requireContext().track(AddPaymentMethodFailedEvent) }
            // A cancel only shows a message; no event is tracked.
            PaymentSheetResult.Canceled -> getString(R.string.payment_methods_cancelled)
            PaymentSheetResult.Completed -> getString(R.string.payment_methods_added).also { requireContext().track(AddPaymentMethodSucceededEvent) }
        }
    }
}
