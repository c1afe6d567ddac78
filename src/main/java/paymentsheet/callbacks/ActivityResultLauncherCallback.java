/*
 * Routes an activity result to one of four static handlers, picked by the kind fixed at
 * construction. The one-argument constructor always sets kind 3 for a
 * StripeBrowserLauncherActivity target. The two-argument constructor stores a
 * PaymentSheetResultCallback with a kind chosen by the caller.
 */
package paymentsheet.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.stripe.android.payments.StripeBrowserLauncherActivity;
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

/**
 * Activity result callbacks: kinds 0 to 2 hand {@link PaymentSheetResult}s to
 * DefaultPaymentSheetLauncher, kind 3 hands results to StripeBrowserLauncherActivity.
 */
public final class ActivityResultLauncherCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActivityResultLauncherCallback(StripeBrowserLauncherActivity stripeBrowserLauncherActivity) {
        this.kind = 3;
        this.target = stripeBrowserLauncherActivity;
    }

    public ActivityResultLauncherCallback(PaymentSheetResultCallback paymentSheetResultCallback, int kind) {
        this.kind = kind;
        this.target = paymentSheetResultCallback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kinds 0, 1 and 2 cast the target to PaymentSheetResultCallback and the result to
        // PaymentSheetResult. Every other kind casts them to StripeBrowserLauncherActivity and
        // ActivityResult. Callers of the two-argument constructor therefore need kinds 0 to 2,
        // because any other value sends the callback into the activity cast, which throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                DefaultPaymentSheetLauncher.c((PaymentSheetResultCallback) this.target, (PaymentSheetResult) obj);
                return;
            case 1:
                DefaultPaymentSheetLauncher.a((PaymentSheetResultCallback) this.target, (PaymentSheetResult) obj);
                return;
            case 2:
                DefaultPaymentSheetLauncher.b((PaymentSheetResultCallback) this.target, (PaymentSheetResult) obj);
                return;
            default:
                StripeBrowserLauncherActivity.b((StripeBrowserLauncherActivity) this.target, (ActivityResult) obj);
                return;
        }
    }
}
