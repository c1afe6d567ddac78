package paymentsheet.callbacks;

import com.stripe.android.model.CardBrand;
import com.stripe.android.paymentsheet.BaseAddCardFragment;
import com.stripe.android.view.CardMultilineWidget;

/**
 * Card brand icon suppliers for {@link CardMultilineWidget}: kind 0 takes the icons of
 * {@link BaseAddCardFragment}, any other kind those of the widget itself.
 */
public final class BrandIconSuppliers implements CardMultilineWidget.CardBrandIconSupplier {
    /**
     * Shared instances holding only their kind, so one can serve every widget.
     */
    public static final BrandIconSuppliers addCardBrandIcons = new BrandIconSuppliers(0);

    public static final BrandIconSuppliers cardWidgetBrandIcons = new BrandIconSuppliers(1);

    /**
     * Only 0 is special; every other value uses the widget's own icons.
     */
    public final int kind;

    public BrandIconSuppliers(int kind) {
        this.kind = kind;
    }

    @Override
    public final CardMultilineWidget.CardBrandIcon get(CardBrand brand) {
        switch (this.kind) {
            case 0:
                return BaseAddCardFragment.f(brand);
            default:
                return CardMultilineWidget.d(brand);
        }
    }
}
