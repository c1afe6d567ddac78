package app.ride

import cancellation.CancellationOption
import cancellation.CancellationReason
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ridemodel.RideInfo

/**
 * The API calls of a ride in progress.
 */
interface RideApi {
    @GET("/v1/bookings/{bookingId}/ride")
    suspend fun getRide(@Path("bookingId") bookingId: String): Response<RideInfo>

    @GET("/v1/cancellation-reasons")
    suspend fun getCancellationReasons(): Response<List<CancellationOption>>

    @POST("/v1/bookings/{bookingId}/cancel")
    suspend fun cancel(@Path("bookingId") bookingId: String, @Body reason: CancellationReason): Response<Unit>
}
