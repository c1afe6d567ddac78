/*
 * Maps server coupons to app coupons; a missing id or code becomes empty.
 */
package mappers

import com.icabbi.core.data.model.coupon.Coupon
import domain.CouponInfo

fun List<Coupon>.toCouponInfoList(): List<CouponInfo> =
    map { CouponInfo(id = it.id.orEmpty(), code = it.code.orEmpty(), description = it.description) }
