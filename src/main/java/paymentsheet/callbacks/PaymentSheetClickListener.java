/*
 * Click listener for PaymentSheetActivity that passes the clicked view to one of two static
 * handlers: kind 0 goes to s, and every other kind goes to n.
 */
package paymentsheet.callbacks;

import android.view.View;

import com.stripe.android.paymentsheet.PaymentSheetActivity;

/**
 * ClickListeners for buttons in {@link com.stripe.android.paymentsheet.PaymentSheetActivity}.
 */
public final class PaymentSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final PaymentSheetActivity activity;

    /**
     * The kind is fixed here, so buttons that need different handlers each need their own
     * instance.
     */
    public PaymentSheetClickListener(PaymentSheetActivity paymentSheetActivity, int kind) {
        this.kind = kind;
        this.activity = paymentSheetActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PaymentSheetActivity.s(this.activity, view);
                return;
            default:
                PaymentSheetActivity.n(this.activity, view);
                return;
        }
    }
}
