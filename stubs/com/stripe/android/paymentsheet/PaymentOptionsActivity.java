// Stand-in for the payment SDK's payment options sheet; its handlers apply what they receive
// to this screen.
package com.stripe.android.paymentsheet;

import android.view.View;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.R;
import com.stripe.android.paymentsheet.model.FragmentConfig;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

public class PaymentOptionsActivity extends AppCompatActivity {
    public PaymentOptionContract.Args args;
    public FragmentConfig config;
    /** The target of the last transition. */
    public Object shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment SDK's options sheet lists the saved payment methods, but this screen is only
        // a button that closes it.
        Button close = new Button(this);
        close.setText(R.string.button_close);
        close.setOnClickListener(new app.wiring.ClickHandler(this));
        setContentView(close);
    }

    public static void j(PaymentOptionsActivity activity, PaymentOptionContract.Args args, BaseSheetViewModel.Event event) {
        Object target = event.getContentIfNotHandled();
        if (target != null) {
            activity.args = args;
            activity.shown = target;
        }
    }

    public static void i(PaymentOptionsActivity activity, PaymentOptionContract.Args args, FragmentConfig config) {
        activity.args = args;
        activity.config = config;
    }

    /** Close. */
    public static void l(PaymentOptionsActivity activity, View view) {
        activity.finish();
    }
}
