package couponlist

import com.icabbi.core.data.model.coupon.CouponRequestBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Redeems [couponCode] through the view model's coupon source and keeps the answer for
 * [ApplyCouponCompletionHandler]. [completion] is the continuation that a suspend lambda's
 * compiled form takes; a new coroutine starts without one.
 */
class ApplyCouponCoroutine(
    private val viewModel: CouponListViewModel,
    private val couponCode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyResult = viewModel.couponDataSource.createCoupon(CouponRequestBody(couponCode))
    }
}
