// Stand-in for the payment SDK's billing address.
package com.stripe.android.model

data class Address(val line1: String? = null, val postalCode: String? = null, val country: String? = null)
