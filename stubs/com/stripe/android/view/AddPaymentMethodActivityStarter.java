// Stand-in for the payment SDK's starter of its add-payment-method screen.
package com.stripe.android.view;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public final class AddPaymentMethodActivityStarter {
    public static final String ACTION = "com.stripe.android.ADD_PAYMENT_METHOD";
    public static final String EXTRA_ARGS = "extra_args";
    public static final int REQUEST_CODE = 6001;

    /** What the add-payment-method screen opens with. */
    public static final class Args implements Serializable {
    }

    public static void startForResult(Activity activity, Args args) {
        activity.startActivityForResult(new Intent(ACTION).putExtra(EXTRA_ARGS, args), REQUEST_CODE);
    }
}
