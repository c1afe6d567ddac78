// Stand-in for the payment SDK's Google Pay button.
package com.stripe.android.paymentsheet.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.stripe.android.paymentsheet.model.PaymentSheetViewState;

public class GooglePayButton extends FrameLayout {
    public GooglePayButton(Context context) {
        super(context);
    }

    /** Turns the button off while the sheet processes. */
    public void updateState(PaymentSheetViewState state) {
        setEnabled(!state.getProcessing());
    }
}
