package com.icabbi.core.data.model.coupon

/** A coupon as the API sends it. */
data class Coupon(val id: String?, val code: String?, val description: String?)

/** Redeems [code] for the user. */
data class CouponRequestBody(val code: String)
