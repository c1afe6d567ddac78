/*
 * Forwards each PaymentSheetViewState change to PaymentSheetActivity, together with the l_2 holder
 * captured at construction. Kind 0 goes to handler o, and any other kind goes to handler t.
 */
package paymentsheet.callbacks;

import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;

import sp.l_2;

/**
 * Observers forwarding {@link PaymentSheetViewState} changes to PaymentSheetActivity.
 */
public final class PaymentSheetViewStateObserver implements Observer {
    public final int kind;
    /**
     * Passed unchanged to both handlers; this observer never reads it itself.
     */
    public final l_2 holder;

    public PaymentSheetViewStateObserver(l_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PaymentSheetActivity.o(this.holder, (PaymentSheetViewState) obj);
                return;
            default:
                PaymentSheetActivity.t(this.holder, (PaymentSheetViewState) obj);
                return;
        }
    }
}
