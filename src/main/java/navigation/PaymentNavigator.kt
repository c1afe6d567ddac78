package navigation

/**
 * Leaves the payment authorization step.
 */
interface PaymentNavigator : Navigator {
    suspend fun onPaymentAuthorizationDismissed()
    fun onPaymentAuthorizationError()
}
