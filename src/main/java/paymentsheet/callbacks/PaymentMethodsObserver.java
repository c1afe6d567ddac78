/*
 * Forwards observed values to a host activity through one of two static handlers chosen by kind.
 * Kind 0 passes a BaseSheetViewModel.Event to PaymentSheetActivity's handler. Any other kind
 * passes AddPaymentMethodActivityStarter.Args to PaymentMethodsActivity's handler.
 */
package paymentsheet.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.view.AddPaymentMethodActivityStarter;
import com.stripe.android.view.PaymentMethodsActivity;

/**
 * Observers forwarding sheet events to PaymentSheetActivity and add-payment-method
 * args to PaymentMethodsActivity.
 */
public final class PaymentMethodsObserver implements Observer {
    public final int kind;
    /**
     * Typed as AppCompatActivity so that one class can hold either host; the kind decides which
     * handler receives it.
     */
    public final AppCompatActivity activity;

    public PaymentMethodsObserver(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PaymentSheetActivity.q(this.activity, (BaseSheetViewModel.Event) obj);
                return;
            default:
                PaymentMethodsActivity.b(this.activity, (AddPaymentMethodActivityStarter.Args) obj);
                return;
        }
    }
}
