// Stand-in for the payment SDK's payment controller: it holds its repository and launchers and
// reaches no payment service.
package com.stripe.android;

import androidx.activity.result.ActivityResultLauncher;

import com.stripe.android.networking.StripeApiRepository;

public final class PaymentController {
    public final StripeApiRepository repository;
    /** The launchers in the order the factory received them. */
    public final ActivityResultLauncher<?>[] launchers;

    public PaymentController(StripeApiRepository repository, ActivityResultLauncher<?>... launchers) {
        this.repository = repository;
        this.launchers = launchers;
    }
}
