// Stand-in for the payment SDK's Google Pay button.
package com.stripe.android.paymentsheet.ui;

import android.content.Context;
import android.widget.Button;

import com.stripe.android.R;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;

public class GooglePayButton extends Button {
    public GooglePayButton(Context context) {
        super(context);
        setText(R.string.offers_screen_native_pay_accept);
    }

    /** Turns the button off while the sheet processes. */
    public void updateState(PaymentSheetViewState state) {
        setEnabled(!state.getProcessing());
    }
}
