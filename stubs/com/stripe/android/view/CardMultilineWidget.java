// Stand-in for the payment SDK's card widget: its brand icons.
package com.stripe.android.view;

import com.stripe.android.model.CardBrand;

public class CardMultilineWidget {
    /** The icon the widget shows for a card brand. */
    public static final class CardBrandIcon {
        public final CardBrand brand;
        public final boolean shouldTint;

        public CardBrandIcon(CardBrand brand, boolean shouldTint) {
            this.brand = brand;
            this.shouldTint = shouldTint;
        }
    }

    public interface CardBrandIconSupplier {
        CardBrandIcon get(CardBrand brand);
    }

    /** The widget's own icons: the unknown brand's placeholder is tinted. */
    public static CardBrandIcon d(CardBrand brand) {
        return new CardBrandIcon(brand, brand == CardBrand.Unknown);
    }
}
