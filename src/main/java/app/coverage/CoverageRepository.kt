package app.coverage

import app.result.Outcome
import bookingmodel.Booking
import bookingrepository.ActiveBookingStore
import network.ApiClient
import network.NetworkResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Tells whether a place lies in the service's coverage, and gives the coverage token that a
 * booking from there carries.
 */
interface CoverageRepository {
    suspend fun fetchCoverage(latitude: Double, longitude: Double): Outcome<Boolean>

    suspend fun fetchCoverageToken(latitude: Double, longitude: Double): Outcome<String>
}

/**
 * The booking map's API calls: coverage at a place, its token, and the rider's active booking.
 */
interface BookingMapApi {
    @GET("/v1/coverage")
    suspend fun getCoverage(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<Coverage>

    @GET("/v1/coverage/token")
    suspend fun getCoverageToken(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<CoverageToken>

    @GET("/v1/bookings/active")
    suspend fun getActiveBooking(): Response<Booking>
}

/** Whether a place is covered. */
data class Coverage(val covered: Boolean)

/** A covered place's token. */
data class CoverageToken(val token: String)

/**
 * Coverage as the API answers it; a call that fails or gives no body is a failure.
 */
class ApiCoverageRepository(private val api: ApiClient<BookingMapApi>) : CoverageRepository {

    override suspend fun fetchCoverage(latitude: Double, longitude: Double) =
        api.call { api.service.getCoverage(latitude, longitude) }.toOutcome { it.covered }

    override suspend fun fetchCoverageToken(latitude: Double, longitude: Double) =
        api.call { api.service.getCoverageToken(latitude, longitude) }.toOutcome { it.token }

    private fun <T, R> NetworkResponse<T>.toOutcome(map: (T) -> R): Outcome<R> =
        (this as? NetworkResponse.Success)?.body?.let { Outcome.Success(map(it)) } ?: Outcome.Failure()
}

/** Puts the rider's active booking, if the API has one, into [store]. */
suspend fun ApiClient<BookingMapApi>.fetchActiveBooking(store: ActiveBookingStore) {
    (call { service.getActiveBooking() } as? NetworkResponse.Success)?.body?.let { store.activeBooking = it }
}
