// Stand-in for the payment SDK's sheet results.
package com.stripe.android.paymentsheet

import java.io.Serializable

sealed class PaymentSheetResult : Serializable {
    data object Completed : PaymentSheetResult()
    data object Canceled : PaymentSheetResult()
    data class Failed(val error: Throwable) : PaymentSheetResult()
}
