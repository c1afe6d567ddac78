// Stand-in for the payment SDK's starter of its add-payment-method screen.
package com.stripe.android.view;

import android.app.Activity;
import android.content.Intent;

public final class AddPaymentMethodActivityStarter {
    public static final String ACTION = "com.stripe.android.ADD_PAYMENT_METHOD";
    public static final int REQUEST_CODE = 6001;

    /** What the add-payment-method screen opens with. */
    public static final class Args {
    }

    public static void startForResult(Activity activity, Args args) {
        activity.startActivityForResult(new Intent(ACTION), REQUEST_CODE);
    }
}
