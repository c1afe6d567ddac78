// Stand-in for an obfuscated holder, built from its one caller: the payment sheet's two bottom
// buttons, to which PaymentSheetActivity.o and t apply the view state.
package sp;

import android.view.View;

import com.stripe.android.paymentsheet.ui.GooglePayButton;

public final class l_2 {
    public final View buyButton;
    public final GooglePayButton googlePayButton;

    public l_2(View buyButton, GooglePayButton googlePayButton) {
        this.buyButton = buyButton;
        this.googlePayButton = googlePayButton;
    }
}
