package bookingmodel

/** How a booking is paid. */
data class BookingPayment(val type: PaymentMethodType)

/** The kinds of payment a booking can take. */
enum class PaymentMethodType { CASH, CARD, ACCOUNT, GOOGLE_PAY }
