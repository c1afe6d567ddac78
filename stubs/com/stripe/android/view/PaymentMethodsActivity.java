// Stand-in for the payment SDK's payment methods screen.
package com.stripe.android.view;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentMethodsActivity extends AppCompatActivity {
    /** Opens the add-payment-method screen from the activity with the args. */
    public static void b(AppCompatActivity activity, AddPaymentMethodActivityStarter.Args args) {
        AddPaymentMethodActivityStarter.startForResult(activity, args);
    }
}
