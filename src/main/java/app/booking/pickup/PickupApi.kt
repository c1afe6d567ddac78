package app.booking.pickup

import account.Account
import app.model.Address
import bookings.Driver
import com.icabbi.core.domain.model.favourites.DomainFavourite
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The API calls of the pickup step.
 */
interface PickupApi {
    @GET("/v1/users/me")
    suspend fun getUser(): Response<User>

    @GET("/v1/users/me/account-to-switch")
    suspend fun getAccountToSwitchTo(): Response<Account>

    @GET("/v1/features")
    suspend fun getFeatures(): Response<Features>

    @GET("/v1/drivers")
    suspend fun getDriversAroundMe(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<List<Driver>>

    @GET("/v1/favourites")
    suspend fun getFavourites(): Response<List<DomainFavourite>>

    @GET("/v1/places")
    suspend fun searchPlaces(@Query("query") query: String): Response<List<Address>>

    @POST("/v1/bookings/{bookingId}/rating")
    suspend fun rateBooking(@Path("bookingId") bookingId: String, @Body body: RatingBody): Response<Unit>
}

/** The signed-in passenger and the account they book with now. */
data class User(val id: String, val account: Account?)

/** Which of the pickup step's features the passenger may use. */
data class Features(val delivery: Boolean, val pairing: Boolean)

/** A booking's stars, as the API takes them. */
data class RatingBody(val rating: Int)
