package datasource

import com.icabbi.core.data.model.coupon.CouponRequestBody
import domain.CouponInfo
import result.DataResult

/** The user's coupons: a page of them, and redeeming a code. */
interface CouponDataSource {
    suspend fun fetchCoupons(page: Int, maxPerPage: Int, filter: String?, offerId: String?): DataResult<List<CouponInfo>>

    suspend fun createCoupon(body: CouponRequestBody): DataResult<List<CouponInfo>>
}
