// Stand-in for the payment SDK's payment methods screen.
package com.stripe.android.view;

import androidx.appcompat.app.AppCompatActivity;

import e.c_2;

public class PaymentMethodsActivity extends AppCompatActivity {
    /** Opens the add-payment-method screen from the activity with the args. */
    public static void b(c_2 activity, AddPaymentMethodActivityStarter.Args args) {
        AddPaymentMethodActivityStarter.startForResult(activity, args);
    }
}
