package payment

import okhttp3.Call

/**
 * A payment [call], prepared and held until the user confirms it.
 */
class PaymentRequest(val call: Call)
