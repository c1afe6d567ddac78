// Stand-in for the payment SDK's card text field: only its error message listener.
package com.stripe.android.view;

public class StripeEditText {
    /** Told the field's error message, null when it has none. */
    public interface ErrorMessageListener {
        void displayErrorMessage(String message);
    }
}
