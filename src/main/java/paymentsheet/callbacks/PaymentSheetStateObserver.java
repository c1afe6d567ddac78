/*
 * Forwards LiveData values to PaymentSheetActivity through one of six static handlers, picked by
 * the kind fixed at construction. Each handler first casts the value to the type it takes.
 */
package paymentsheet.callbacks;

import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.model.FragmentConfig;
import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

/**
 * Observers forwarding LiveData changes to
 * {@link com.stripe.android.paymentsheet.PaymentSheetActivity}.
 */
public final class PaymentSheetStateObserver implements Observer {
    public final int kind;
    public final PaymentSheetActivity activity;

    public PaymentSheetStateObserver(PaymentSheetActivity paymentSheetActivity, int kind) {
        this.kind = kind;
        this.activity = paymentSheetActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds map as follows: 0 an amount, 1 a payment selection, 2 a Boolean, 3 a fragment
        // config, 4 a sheet event, and every other value, such as 5, a PaymentSheetResult. The
        // observed LiveData must emit the type that matches its kind, or the cast throws. A null
        // value passes every cast and reaches the handler as null.
        switch (this.kind) {
            case 0:
                PaymentSheetActivity.r(this.activity, (PaymentSheetViewModel.Amount) obj);
                return;
            case 1:
                PaymentSheetActivity.u(this.activity, (PaymentSelection) obj);
                return;
            case 2:
                PaymentSheetActivity.v(this.activity, (Boolean) obj);
                return;
            case 3:
                PaymentSheetActivity.k(this.activity, (FragmentConfig) obj);
                return;
            case 4:
                PaymentSheetActivity.i(this.activity, (BaseSheetViewModel.Event) obj);
                return;
            default:
                PaymentSheetActivity.w(this.activity, (PaymentSheetResult) obj);
                return;
        }
    }
}
