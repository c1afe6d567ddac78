// Stand-in for the payment SDK's payment controller factory.
package com.stripe.android.paymentsheet.flowcontroller;

import androidx.activity.result.ActivityResultLauncher;

import com.stripe.android.PaymentController;

public interface PaymentControllerFactory {
    PaymentController create(ActivityResultLauncher firstLauncher, ActivityResultLauncher secondLauncher,
                             ActivityResultLauncher thirdLauncher);
}
