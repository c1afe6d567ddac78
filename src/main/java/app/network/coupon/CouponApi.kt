/*
 * Declares the Retrofit coupon endpoints: a paged GET listing and a POST that creates coupons.
 * Both are suspending calls that return the raw Response holding a coupon list.
 */
package app.network.coupon

import com.icabbi.core.data.model.coupon.Coupon
import com.icabbi.core.data.model.coupon.CouponRequestBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CouponApi {

    /**
     * Retrofit omits a null filter or offerId from the query string.
     */
    @GET("/v1/coupons")
    suspend fun getCoupons(
        @Query("page") page: Int,
        @Query("maxPerPage") maxPerPage: Int,
        @Query("filter") filter: String?,
        @Query("offerId") offerId: String?
    ): Response<List<Coupon>>

    @POST("/v2/coupons")
    suspend fun createCoupon(@Body body: CouponRequestBody): Response<List<Coupon>>

}
