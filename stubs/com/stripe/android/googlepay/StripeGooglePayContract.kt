// Stand-in for the payment SDK's Google Pay contract: only its results.
package com.stripe.android.googlepay

class StripeGooglePayContract {
    sealed class Result {
        object Canceled : Result()
        class PaymentData : Result()
    }
}
