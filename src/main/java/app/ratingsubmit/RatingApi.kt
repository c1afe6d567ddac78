package app.ratingsubmit

import bookingmodel.Booking
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RatingApi {
    @GET("/v1/bookings/to-rate")
    suspend fun getRideToRate(): Response<Booking>

    @POST("/v1/bookings/{bookingId}/rating")
    suspend fun rateBooking(@Path("bookingId") bookingId: String, @Body body: RatingRequestBody): Response<Unit>
}

/** A ride's rating in whole or half stars, with the passenger's comment. */
data class RatingRequestBody(val rating: Float, val comment: String)
