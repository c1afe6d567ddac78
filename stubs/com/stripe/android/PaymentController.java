// Stand-in for the payment SDK's payment controller: it holds its launchers and reaches no
// payment service.
package com.stripe.android;

import androidx.activity.result.ActivityResultLauncher;

public final class PaymentController {
    /** The launchers in the order the factory received them. */
    public final ActivityResultLauncher<?>[] launchers;

    public PaymentController(ActivityResultLauncher<?>... launchers) {
        this.launchers = launchers;
    }
}
