// Stand-in for the payment SDK's payment flow results.
package com.stripe.android.payments

class PaymentFlowResult {
    /** A flow's outcome before the server has checked it. */
    class Unvalidated
}
