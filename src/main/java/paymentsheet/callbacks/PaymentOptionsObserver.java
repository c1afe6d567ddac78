/*
 * Forwards observed values to PaymentOptionsActivity along with the launch args captured at
 * construction. Kind 0 handles BaseSheetViewModel.Event values, and any other kind handles
 * FragmentConfig values.
 */
package paymentsheet.callbacks;

import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentOptionContract;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.model.FragmentConfig;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

/**
 * Observers forwarding events and fragment configs, together with the launch args,
 * to the {@link PaymentOptionsActivity}.
 */
public final class PaymentOptionsObserver implements Observer {
    public final int kind;
    public final PaymentOptionsActivity activity;
    /**
     * Captured once, so each change this observer sees is handled with these same args.
     */
    public final PaymentOptionContract.Args args;

    public PaymentOptionsObserver(PaymentOptionsActivity paymentOptionsActivity, PaymentOptionContract.Args args, int kind) {
        this.kind = kind;
        this.activity = paymentOptionsActivity;
        this.args = args;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast depends on the kind, so an observer built with kind 0 must watch event data,
        // and any other kind must watch fragment-config data.
        switch (this.kind) {
            case 0:
                PaymentOptionsActivity.j(this.activity, this.args, (BaseSheetViewModel.Event) obj);
                return;
            default:
                PaymentOptionsActivity.i(this.activity, this.args, (FragmentConfig) obj);
                return;
        }
    }
}
