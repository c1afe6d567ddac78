// Stand-in for the payment SDK's state of the sheet's buttons.
package com.stripe.android.paymentsheet.model

/** While [processing] the buttons are off; [message] is the error to show, if any. */
data class PaymentSheetViewState(val processing: Boolean, val message: String? = null)
