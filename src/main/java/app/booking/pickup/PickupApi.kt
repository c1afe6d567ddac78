package app.booking.pickup

import account.Account
import app.model.Address
import bookings.Driver
import com.icabbi.core.domain.model.booking.DomainOffer
import com.icabbi.core.domain.model.favourites.DomainFavourite
import org.threeten.bp.ZonedDateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The API calls of the booking steps; an offer's places go as "latitude,longitude".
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

    @GET("/v1/offers")
    suspend fun getOffers(@Query("pickup") pickup: String?, @Query("destination") destination: String?): Response<List<DomainOffer>>

    @POST("/v1/bookings")
    suspend fun book(@Body body: BookingBody): Response<BookedAnswer>

    @POST("/v1/bookings/{bookingId}/cancel")
    suspend fun cancelBooking(@Path("bookingId") bookingId: String): Response<Unit>
}

/** The signed-in passenger and the account they book with now. */
data class User(val id: String, val account: Account?)

/** Which of the booking steps' features the passenger may use. */
data class Features(val delivery: Boolean, val pairing: Boolean, val flightNumber: Boolean, val nativePay: Boolean)

/** A booking's stars, as the API takes them. */
data class RatingBody(val rating: Int)

/** A pre-booking of an offer, as the API takes it; without a [time] (ISO-8601), as soon as possible. */
data class BookingBody(val offerId: String, val pickup: String?, val destination: String?, val flightNumber: String?, val time: String?)

/** The booking made: its id and pickup time (ISO-8601). */
data class BookedAnswer(val id: String, val time: ZonedDateTime)
