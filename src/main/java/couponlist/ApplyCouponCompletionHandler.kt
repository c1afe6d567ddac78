package couponlist

import android.os.Handler
import android.os.Looper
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
            val message = (result as? DataResult.Failure)?.error?.message ?: cause?.message
            // Set together on the main thread, after the pending LOADING, so ERROR finds its message.
            Handler(Looper.getMainLooper()).post {
                viewModel.errorMessage.value = message
                viewModel.statusEvent.value = ResourceEvent(ResourceStatus.ERROR)
            }
        }
    }
}
