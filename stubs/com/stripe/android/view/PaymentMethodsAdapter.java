// Stand-in for the payment SDK's list of saved payment methods.
package com.stripe.android.view;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class PaymentMethodsAdapter {
    /** The payment method chosen last, null until one is. */
    public String selectedPaymentMethodId;

    public abstract static class ViewHolder {
        /** A row showing one saved payment method. */
        public static final class PaymentMethodViewHolder extends ViewHolder {
            public final String paymentMethodId;

            public PaymentMethodViewHolder(String paymentMethodId) {
                this.paymentMethodId = paymentMethodId;
            }
        }
    }

    /** The row's accessibility action: selects its payment method. */
    public static boolean c(PaymentMethodsAdapter adapter, ViewHolder.PaymentMethodViewHolder viewHolder, View view,
                            AccessibilityViewCommand.CommandArguments arguments) {
        adapter.selectedPaymentMethodId = viewHolder.paymentMethodId;
        return true;
    }
}
