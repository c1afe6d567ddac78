package couponlist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.wiring.ResourceStatus
import datasource.CouponDataSource
import domain.CouponInfo
import event.ResourceEvent
import result.DataResult

/**
 * The coupon list screen: the code entered, redeemed through [couponDataSource] when applied.
 */
class CouponListViewModel(application: Application, val couponDataSource: CouponDataSource) :
    BaseViewModel(application) {

    @JvmField
    val couponCode = MutableLiveData<String>()

    /** How applying the code stands. */
    @JvmField
    val statusEvent = MutableLiveData<ResourceEvent<ResourceStatus>>()

    /** Empties the entered code. */
    @JvmField
    val onClearButtonClick: () -> Unit = { couponCode.value = "" }

    /** The coupons that the last redeemed code gave. */
    val coupons = MutableLiveData<List<CouponInfo>>()

    /** Why the last code was refused. */
    val errorMessage = MutableLiveData<String>()

    /** What the coupon source answered to the code being redeemed, until the request ends. */
    @Volatile
    var applyResult: DataResult<List<CouponInfo>>? = null
}
