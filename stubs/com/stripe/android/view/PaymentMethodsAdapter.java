// Stand-in for the payment SDK's list of saved payment methods.
package com.stripe.android.view;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class PaymentMethodsAdapter {
    public abstract static class ViewHolder {
        /** A row showing one saved payment method. */
        public static final class PaymentMethodViewHolder extends ViewHolder {
        }
    }

    /** The row's accessibility action, which the stand-in only accepts. */
    public static boolean c(PaymentMethodsAdapter adapter, ViewHolder.PaymentMethodViewHolder viewHolder, View view,
                            AccessibilityViewCommand.CommandArguments arguments) {
        return true;
    }
}
