// Stand-in for the payment SDK's add-card form; its handlers apply what they receive to it.
package com.stripe.android.paymentsheet;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.stripe.android.model.Address;
import com.stripe.android.model.CardBrand;
import com.stripe.android.view.CardMultilineWidget;

public abstract class BaseAddCardFragment extends Fragment {
    public String numberError;
    public String expiryError;
    public String cvcError;
    public Address billingAddress;
    public boolean processing;

    /** The sheet's view model, shared with its activity. */
    public PaymentSheetViewModel sheetViewModel() {
        return new ViewModelProvider(requireActivity()).get(PaymentSheetViewModel.class);
    }

    /** The form's icons. */
    public static CardMultilineWidget.CardBrandIcon f(CardBrand brand) {
        return new CardMultilineWidget.CardBrandIcon();
    }

    public static void g(BaseAddCardFragment fragment, String message) {
        fragment.numberError = message;
    }

    public static void e(BaseAddCardFragment fragment, String message) {
        fragment.expiryError = message;
    }

    public static void i(BaseAddCardFragment fragment, String message) {
        fragment.cvcError = message;
    }

    public static void c(BaseAddCardFragment fragment, Address address) {
        fragment.billingAddress = address;
    }

    public static void b(BaseAddCardFragment fragment, Boolean processing) {
        fragment.processing = processing;
    }
}
