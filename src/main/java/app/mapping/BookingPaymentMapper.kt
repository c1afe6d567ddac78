package app.mapping

import bookingmodel.BookingPayment
import bookingmodel.PaymentMethodType

/**
 * Maps a booking's payment method code (case ignored) to its payment; an unknown or missing code
 * gives null.
 */
fun toBookingPayment(paymentMethod: String?): BookingPayment? =
    PaymentMethodType.values()
        .firstOrNull { it.name.equals(paymentMethod, ignoreCase = true) }
        ?.let { BookingPayment(it) }
