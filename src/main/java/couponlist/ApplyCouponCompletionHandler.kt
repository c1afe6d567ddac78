package couponlist

import app.wiring.ResourceStatus
import event.ResourceEvent
import result.DataResult

/**
 * Ends a coupon request: posts the coupons it gave and SUCCESS, or its error and ERROR; a request
 * that threw or was cancelled is an ERROR too.
 */
class ApplyCouponCompletionHandler(private val viewModel: CouponListViewModel) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        val result = viewModel.applyResult
        viewModel.applyResult = null
        if (cause == null && result is DataResult.Success) {
            viewModel.coupons.postValue(result.value)
            viewModel.statusEvent.postValue(ResourceEvent(ResourceStatus.SUCCESS))
        } else {
            viewModel.errorMessage.postValue((result as? DataResult.Failure)?.error?.message ?: cause?.message)
            viewModel.statusEvent.postValue(ResourceEvent(ResourceStatus.ERROR))
        }
    }
}
