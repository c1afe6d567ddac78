// Stand-in for the payment SDK's card widget: its brand icons.
package com.stripe.android.view;

import com.stripe.android.model.CardBrand;

public class CardMultilineWidget {
    /** The icon the widget shows for a card brand. */
    public static final class CardBrandIcon {
    }

    public interface CardBrandIconSupplier {
        CardBrandIcon get(CardBrand brand);
    }

    /** The widget's own icons. */
    public static CardBrandIcon d(CardBrand brand) {
        return new CardBrandIcon();
    }
}
