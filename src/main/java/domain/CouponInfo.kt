package domain

/** A coupon as the app shows it. */
data class CouponInfo(val id: String, val code: String, val description: String?)
