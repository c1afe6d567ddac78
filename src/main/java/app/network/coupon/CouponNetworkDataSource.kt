/*
 * Implements CouponDataSource over CouponApi by running each request through ApiClient.call and
 * converting the resulting NetworkResponse into a DataResult of CouponInfo lists. Both methods
 * handle three outcomes: a success with a body, an error response mapped through toDataError, and
 * any other response kind, which gets a fixed failure message.
 */
package app.network.coupon

import com.icabbi.core.data.model.coupon.CouponRequestBody

import network.ApiClient
import network.NetworkResponse

import result.DataResult

import mappers.toCouponInfoList
import mappers.toDataError

import datasource.CouponDataSource
import domain.CouponInfo
import errors.DataError

class CouponNetworkDataSource(private val api: ApiClient<CouponApi>) : CouponDataSource {

    override suspend fun fetchCoupons(
        page: Int,
        maxPerPage: Int,
        filter: String?,
        offerId: String?
    ): DataResult<List<CouponInfo>> = when (val result = api.call { api.service.getCoupons(page, maxPerPage, filter, offerId) }) {
        is NetworkResponse.Success -> when (val body = result.body) {
            // A success with a null body is reported as a Failure, not as an empty list.
            null -> DataResult.Failure(DataError("network response error - invalid null response body"))
            else -> DataResult.Success(body.toCouponInfoList())
        }
        is NetworkResponse.Error -> DataResult.Failure(result.error.toDataError())
        else -> DataResult.Failure(DataError("network error - unable to fetch coupons"))
    }

    /**
     * Any response that is neither Success nor Error ends in the generic failure, whose message
     * refers to redeeming a code.
     */
    override suspend fun createCoupon(body: CouponRequestBody): DataResult<List<CouponInfo>> = when (val result = api.call { api.service.createCoupon(body) }) {
        is NetworkResponse.Success -> when (val responseBody = result.body) {
            null -> DataResult.Failure(DataError("network response error - invalid null response body"))
            else -> DataResult.Success(responseBody.toCouponInfoList())
        }
        is NetworkResponse.Error -> DataResult.Failure(result.error.toDataError())
        else -> DataResult.Failure(DataError("network error - unable to redeem code"))
    }

}
