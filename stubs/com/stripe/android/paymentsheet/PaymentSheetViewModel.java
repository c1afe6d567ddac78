// Stand-in for the payment SDK's sheet view model. It reaches no payment service: a checkout
// answers "not paid" unless a test sets paid.
package com.stripe.android.paymentsheet;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

import paymentsheet.callbacks.AddCardStateObserver;

public final class PaymentSheetViewModel extends BaseSheetViewModel {
    /** The button a checkout started from. */
    public enum CheckoutIdentifier { AddFragmentTopGooglePay, SheetBottomBuy, SheetBottomGooglePay }

    /** The amount to pay. */
    public static final class Amount {
    }

    public final MutableLiveData<PaymentSheetViewState> viewState = new MutableLiveData<>();
    public final MutableLiveData<PaymentSheetResult> result = new MutableLiveData<>();
    public CheckoutIdentifier checkoutIdentifier = CheckoutIdentifier.SheetBottomBuy;
    /** Whether a payment goes through; only a test sets it. */
    public boolean paid;

    /** The view state for the one button given: changes reach it only while it checks out. */
    public MediatorLiveData<PaymentSheetViewState> getButtonStateObservable(CheckoutIdentifier identifier) {
        MediatorLiveData<PaymentSheetViewState> out = new MediatorLiveData<>();
        out.addSource(viewState, new AddCardStateObserver(this, identifier, out));
        return out;
    }

    public void checkout(CheckoutIdentifier identifier) {
        checkoutIdentifier = identifier;
        viewState.setValue(new PaymentSheetViewState(true, null));
        result.setValue(paid ? PaymentSheetResult.Completed.INSTANCE
                : new PaymentSheetResult.Failed(new IllegalStateException("not paid")));
    }

    public static void c0(PaymentSheetViewModel viewModel, CheckoutIdentifier identifier, MediatorLiveData liveData,
                          PaymentSheetViewState state) {
        if (viewModel.checkoutIdentifier == identifier) {
            liveData.setValue(state);
        }
    }
}
