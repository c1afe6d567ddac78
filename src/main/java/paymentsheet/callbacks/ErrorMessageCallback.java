/*
 * Passes each error message from a card input field, together with the fragment, to one of three
 * static BaseAddCardFragment handlers chosen by the kind given at construction.
 */
package paymentsheet.callbacks;

import com.stripe.android.paymentsheet.BaseAddCardFragment;
import com.stripe.android.view.StripeEditText;

/**
 * Forwards card field error messages to {@link BaseAddCardFragment}.
 */
public final class ErrorMessageCallback implements StripeEditText.ErrorMessageListener {
    public final int kind;
    public final BaseAddCardFragment fragment;

    public ErrorMessageCallback(BaseAddCardFragment baseAddCardFragment, int kind) {
        this.kind = kind;
        this.fragment = baseAddCardFragment;
    }

    @Override
    public final void displayErrorMessage(String message) {
        switch (this.kind) {
            case 0:
                BaseAddCardFragment.g(this.fragment, message);
                return;
            case 1:
                BaseAddCardFragment.e(this.fragment, message);
                return;
            // Every kind other than 0 and 1, including negative values, goes to handler i.
            default:
                BaseAddCardFragment.i(this.fragment, message);
                return;
        }
    }
}
