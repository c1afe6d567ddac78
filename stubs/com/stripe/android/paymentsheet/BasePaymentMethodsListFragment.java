// Stand-in for the payment SDK's list of saved payment methods inside a sheet.
package com.stripe.android.paymentsheet;

import android.view.View;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.stripe.android.R;

public class BasePaymentMethodsListFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button addCard = new Button(requireContext());
        addCard.setText(R.string.payment_methods_add);
        addCard.setOnClickListener(new app.wiring.ClickHandler(this));
        return addCard;
    }

    /** The "add a card" row: the sheet moves to the add-card form. */
    public static void b(BasePaymentMethodsListFragment fragment, View view) {
        new ViewModelProvider(fragment.requireActivity()).get(PaymentSheetViewModel.class)
                .transitionTo(PaymentSheetAddCardFragment.class);
    }
}
