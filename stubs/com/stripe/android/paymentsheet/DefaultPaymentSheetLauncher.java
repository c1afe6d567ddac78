// Stand-in for the payment SDK's sheet launcher: it opens PaymentSheetActivity for a result and
// hands that result to the app's callback.
package com.stripe.android.paymentsheet;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import paymentsheet.callbacks.ActivityResultLauncherCallback;

public final class DefaultPaymentSheetLauncher {
    private final ActivityResultLauncher<Void> launcher;

    /** Registers with the caller, before it starts. */
    public DefaultPaymentSheetLauncher(ActivityResultCaller caller, PaymentSheetResultCallback callback) {
        launcher = caller.registerForActivityResult(new Contract(), new ActivityResultLauncherCallback(callback, 0));
    }

    public void present() {
        launcher.launch(null);
    }

    public static void a(PaymentSheetResultCallback callback, PaymentSheetResult result) {
        callback.onPaymentSheetResult(result);
    }

    public static void b(PaymentSheetResultCallback callback, PaymentSheetResult result) {
        callback.onPaymentSheetResult(result);
    }

    public static void c(PaymentSheetResultCallback callback, PaymentSheetResult result) {
        callback.onPaymentSheetResult(result);
    }

    /** Opens the sheet; a sheet closed without a result counts as canceled. */
    static final class Contract extends ActivityResultContract<Void, PaymentSheetResult> {
        @Override
        public Intent createIntent(Context context, Void input) {
            return new Intent(context, PaymentSheetActivity.class);
        }

        @Override
        public PaymentSheetResult parseResult(int resultCode, Intent intent) {
            Object result = intent == null ? null : intent.getSerializableExtra(PaymentSheetActivity.EXTRA_RESULT);
            return result == null ? PaymentSheetResult.Canceled.INSTANCE : (PaymentSheetResult) result;
        }
    }
}
