package couponlist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.wiring.ResourceStatus
import datasource.CouponDataSource
import domain.CouponInfo
import event.ResourceEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

/**
 * The coupon list screen: the rider's coupons, fetched from [couponDataSource] as it opens, and the
 * code entered, redeemed through it when applied.
 */
class CouponListViewModel(application: Application, val couponDataSource: CouponDataSource) :
    BaseViewModel(application) {

    @JvmField
    val couponCode = MutableLiveData<String>()

    /** How applying the code stands. */
    @JvmField
    val statusEvent = MutableLiveData<ResourceEvent<ResourceStatus>>()

    /** Empties the entered code: no code. */
    @JvmField
    val onClearButtonClick: () -> Unit = { couponCode.value = null }

    /** The rider's coupons, with those that redeemed codes gave. */
    val coupons = MutableLiveData<List<CouponInfo>>()

    /** Why the last code was refused. */
    val errorMessage = MutableLiveData<String>()

    /** What the coupon source answered to the code being redeemed, until the request ends. */
    @Volatile
    var applyResult: DataResult<List<CouponInfo>>? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            (couponDataSource.fetchCoupons(0, 20, null, null) as? DataResult.Success)?.let { coupons.postValue(it.value) }
        }
    }
}
