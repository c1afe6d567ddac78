// Stand-in for the payment SDK's flow controller factory.
package com.stripe.android.paymentsheet.flowcontroller;

import androidx.activity.result.ActivityResultLauncher;

import com.stripe.android.PaymentController;
import com.stripe.android.networking.StripeApiRepository;

public class FlowControllerFactory {
    /** Builds the payment controller; the stand-in needs neither the repository nor the launchers. */
    public static PaymentController a(FlowControllerFactory factory, StripeApiRepository repository,
                                      ActivityResultLauncher first, ActivityResultLauncher second,
                                      ActivityResultLauncher third) {
        return new PaymentController();
    }
}
