package modules

/**
 * Provides the app component's payment bindings.
 */
class PaymentModule
