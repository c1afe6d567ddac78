// Stand-in for the payment SDK's API client: inert, it reaches no server.
package com.stripe.android.networking;

public class StripeApiRepository {
}
