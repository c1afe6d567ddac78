// Stand-in for the payment SDK's add-card form inside the payment sheet.
package com.stripe.android.paymentsheet;

import android.view.View;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.paymentsheet.ui.GooglePayButton;

public class PaymentSheetAddCardFragment extends BaseAddCardFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GooglePayButton googlePay = new GooglePayButton(requireContext());
        googlePay.setOnClickListener(new app.wiring.ClickHandler(this));
        return googlePay;
    }

    /** Shows the state's message, or hides the message view, and updates the Google Pay button. */
    public static void k(TextView messageView, GooglePayButton googlePayButton, PaymentSheetAddCardFragment fragment,
                         PaymentSheetViewState state) {
        messageView.setText(state.getMessage());
        messageView.setVisibility(state.getMessage() == null ? View.GONE : View.VISIBLE);
        googlePayButton.updateState(state);
    }

    /** The form's Google Pay button: checks out with Google Pay. */
    public static void l(PaymentSheetAddCardFragment fragment, View view) {
        fragment.sheetViewModel().checkout(PaymentSheetViewModel.CheckoutIdentifier.AddFragmentTopGooglePay);
    }
}
