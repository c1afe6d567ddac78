// Stand-in for the payment SDK's chosen way to pay.
package com.stripe.android.paymentsheet.model

sealed class PaymentSelection {
    object GooglePay : PaymentSelection()
}
