package modules

import androidx.activity.result.ActivityResultCaller
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher
import com.stripe.android.paymentsheet.PaymentSheetResultCallback

/**
 * Provides the app component's payment bindings.
 */
class PaymentModule {
    /** The payment sheet's launcher for [caller], before it starts. */
    fun paymentSheetLauncher(caller: ActivityResultCaller, callback: PaymentSheetResultCallback) =
        DefaultPaymentSheetLauncher(caller, callback)
}
