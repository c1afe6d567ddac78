// Stand-in for the payment SDK's billing address.
package com.stripe.android.model

class Address
