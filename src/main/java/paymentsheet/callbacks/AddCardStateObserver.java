/*
 * Observes PaymentSheetViewState values and passes each one, with three captured objects, to a
 * static handler chosen by kind. The view constructor captures a text view, a Google Pay button
 * and the add-card fragment for kind 0. The view-model constructor captures the view model, a
 * checkout identifier and a MediatorLiveData for kind 1. All targets are stored as Object and cast
 * back in onChanged.
 */
package paymentsheet.callbacks;

import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentSheetAddCardFragment;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.paymentsheet.ui.GooglePayButton;

/**
 * Observers of {@link PaymentSheetViewState} changes: kind 0 updates the views of
 * {@link PaymentSheetAddCardFragment}, kind 1 is handled by {@link PaymentSheetViewModel}.
 */
public final class AddCardStateObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Object target2;
    public final Object target3;

    /**
     * Argument order matters: onChanged casts the fields back in this same order.
     */
    public AddCardStateObserver(TextView textView, GooglePayButton googlePayButton, PaymentSheetAddCardFragment paymentSheetAddCardFragment) {
        this.kind = 0;
        this.target = textView;
        this.target2 = googlePayButton;
        this.target3 = paymentSheetAddCardFragment;
    }

    public AddCardStateObserver(PaymentSheetViewModel paymentSheetViewModel,
                                PaymentSheetViewModel.CheckoutIdentifier checkoutIdentifier, MediatorLiveData liveData) {
        // This constructor alone sets a nonzero kind, so the MediatorLiveData cast happens only for
        // objects built here.
        this.kind = 1;
        this.target = paymentSheetViewModel;
        this.target2 = checkoutIdentifier;
        this.target3 = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any kind other than 0 takes the view-model path. Because kind is final and set only to 0
        // or 1 by the two constructors, the casts always match what was stored.
        switch (this.kind) {
            case 0:
                PaymentSheetAddCardFragment.k((TextView) this.target, (GooglePayButton) this.target2,
                        (PaymentSheetAddCardFragment) this.target3, (PaymentSheetViewState) obj);
                return;
            default:
                PaymentSheetViewModel.c0((PaymentSheetViewModel) this.target,
                        (PaymentSheetViewModel.CheckoutIdentifier) this.target2, (MediatorLiveData) this.target3, (PaymentSheetViewState) obj);
                return;
        }
    }
}
