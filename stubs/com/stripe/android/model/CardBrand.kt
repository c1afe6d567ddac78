// Stand-in for the payment SDK's card brands.
package com.stripe.android.model

enum class CardBrand { Unknown }
