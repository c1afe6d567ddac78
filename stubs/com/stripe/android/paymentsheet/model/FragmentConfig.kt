// Stand-in for the payment SDK's set-up of the sheet's fragments.
package com.stripe.android.paymentsheet.model

class FragmentConfig
