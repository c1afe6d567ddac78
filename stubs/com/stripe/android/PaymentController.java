// Stand-in for the payment SDK's payment controller: it reaches no payment service.
package com.stripe.android;

public final class PaymentController {
}
