/*
 * Hands activity results to PaymentSheetActivity through one of four static handlers, picked by
 * the kind given at construction.
 */
package paymentsheet.callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.stripe.android.googlepay.StripeGooglePayContract;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.paymentsheet.PaymentSheetActivity;

/**
 * Activity result callbacks handing payment flow and Google Pay results to
 * {@link com.stripe.android.paymentsheet.PaymentSheetActivity}.
 */
public final class PaymentSheetActivityResultCallback implements ActivityResultCallback {
    public final int kind;
    public final PaymentSheetActivity activity;

    public PaymentSheetActivityResultCallback(PaymentSheetActivity paymentSheetActivity, int kind) {
        this.kind = kind;
        this.activity = paymentSheetActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kinds 0, 1 and 2 all carry a PaymentFlowResult.Unvalidated and differ only in which
        // handler receives it. Every other kind reads the result as a Google Pay result. The kind
        // must therefore match the result type the launcher delivers, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                PaymentSheetActivity.m(this.activity, (PaymentFlowResult.Unvalidated) obj);
                return;
            case 1:
                PaymentSheetActivity.l(this.activity, (PaymentFlowResult.Unvalidated) obj);
                return;
            case 2:
                PaymentSheetActivity.j(this.activity, (PaymentFlowResult.Unvalidated) obj);
                return;
            default:
                PaymentSheetActivity.p(this.activity, (StripeGooglePayContract.Result) obj);
                return;
        }
    }
}
