// Stand-in for the payment SDK's payment sheet: a buy, a Google Pay and a close button and the
// saved payment methods over the sheet's view model. The handlers apply what they receive to this
// screen; it closes with the view model's result, which is "not paid" unless a test sets paid.
package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.stripe.android.R;
import com.stripe.android.googlepay.StripeGooglePayContract;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.paymentsheet.PaymentSheetViewModel.CheckoutIdentifier;
import com.stripe.android.paymentsheet.model.FragmentConfig;
import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.paymentsheet.ui.GooglePayButton;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

import paymentsheet.callbacks.PaymentSheetClickListener;
import paymentsheet.callbacks.PaymentSheetStateObserver;
import paymentsheet.callbacks.PaymentSheetViewStateObserver;
import sp.l_2;

public class PaymentSheetActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT = "extra_result";

    public PaymentSheetViewModel viewModel;
    public Button buyButton;
    public Button closeButton;
    public GooglePayButton googlePayButton;
    public PaymentSheetViewModel.Amount amount;
    public PaymentSelection selection;
    public boolean processing;
    public FragmentConfig config;
    /** The target of the last transition. */
    public Object shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PaymentSheetViewModel.class);
        buyButton = new Button(this);
        closeButton = new Button(this);
        buyButton.setText(R.string.button_pay);
        closeButton.setText(R.string.button_close);
        googlePayButton = new GooglePayButton(this);
        LinearLayout root = new LinearLayout(this);
        root.addView(googlePayButton);
        root.addView(buyButton);
        root.addView(closeButton);
        root.setId(android.R.id.list);
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.list, new BasePaymentMethodsListFragment()).commit();
        }
        buyButton.setOnClickListener(new PaymentSheetClickListener(this, 0));
        closeButton.setOnClickListener(new PaymentSheetClickListener(this, 1));
        l_2 buttons = new l_2(buyButton, googlePayButton);
        viewModel.getButtonStateObservable(CheckoutIdentifier.SheetBottomBuy)
                .observe(this, new PaymentSheetViewStateObserver(buttons, 0));
        viewModel.getButtonStateObservable(CheckoutIdentifier.SheetBottomGooglePay)
                .observe(this, new PaymentSheetViewStateObserver(buttons, 1));
        viewModel.transition.observe(this, new PaymentSheetStateObserver(this, 4));
        viewModel.result.observe(this, new PaymentSheetStateObserver(this, 5));
    }

    /** Buy. */
    public static void s(PaymentSheetActivity activity, View view) {
        activity.viewModel.checkout(CheckoutIdentifier.SheetBottomBuy);
    }

    /** Close without paying. */
    public static void n(PaymentSheetActivity activity, View view) {
        activity.viewModel.result.setValue(PaymentSheetResult.Canceled.INSTANCE);
    }

    /** A payment flow's result: its outcome is confirmed by checking out again. */
    public static void m(PaymentSheetActivity activity, PaymentFlowResult.Unvalidated result) {
        activity.viewModel.checkout(activity.viewModel.checkoutIdentifier);
    }

    public static void l(PaymentSheetActivity activity, PaymentFlowResult.Unvalidated result) {
        m(activity, result);
    }

    public static void j(PaymentSheetActivity activity, PaymentFlowResult.Unvalidated result) {
        m(activity, result);
    }

    /** Google Pay's result: a payment method checks out, a cancel leaves the sheet as it is. */
    public static void p(PaymentSheetActivity activity, StripeGooglePayContract.Result result) {
        if (!(result instanceof StripeGooglePayContract.Result.Canceled)) {
            activity.viewModel.checkout(CheckoutIdentifier.SheetBottomGooglePay);
        }
    }

    public static void r(PaymentSheetActivity activity, PaymentSheetViewModel.Amount amount) {
        activity.amount = amount;
    }

    public static void u(PaymentSheetActivity activity, PaymentSelection selection) {
        activity.selection = selection;
    }

    public static void v(PaymentSheetActivity activity, Boolean processing) {
        activity.processing = processing;
    }

    public static void k(PaymentSheetActivity activity, FragmentConfig config) {
        activity.config = config;
    }

    public static void i(PaymentSheetActivity activity, BaseSheetViewModel.Event event) {
        Object target = event.getContentIfNotHandled();
        if (target != null) {
            activity.shown = target;
        }
    }

    /** A sheet's close event: the activity finishes once. */
    public static void q(AppCompatActivity activity, BaseSheetViewModel.Event event) {
        if (event.getContentIfNotHandled() != null) {
            activity.finish();
        }
    }

    /** Closes the sheet with the result. */
    public static void w(PaymentSheetActivity activity, PaymentSheetResult result) {
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        activity.finish();
    }

    public static void o(l_2 buttons, PaymentSheetViewState state) {
        buttons.buyButton.setEnabled(!state.getProcessing());
    }

    public static void t(l_2 buttons, PaymentSheetViewState state) {
        buttons.googlePayButton.updateState(state);
    }
}
