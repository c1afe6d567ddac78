// Stand-in for the payment SDK's payment options contract: only its launch args.
package com.stripe.android.paymentsheet;

import java.io.Serializable;

public final class PaymentOptionContract {
    /** What the options sheet opens with. */
    public static final class Args implements Serializable {
    }
}
