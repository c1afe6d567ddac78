/*
 * Fetches the pickup step's data from PickupApi: each fetch runs its call through ApiClient.call
 * and turns the NetworkResponse into a DataResult with toDataResult. The only exception is submit,
 * which returns nothing on success and throws an IOException carrying the response when the call
 * is not a NetworkResponse.Success.
 */
package app.booking.pickup

import account.Account
import app.model.Address
import com.icabbi.core.domain.model.favourites.DomainFavourite
import java.io.IOException
import mappers.toDataResult
import network.ApiClient
import network.NetworkResponse
import rating.Rating
import result.DataResult

/**
 * The pickup step's data from the API.
 */
class PickupRepository(private val api: ApiClient<PickupApi>) {

    suspend fun fetchUserAccount(): DataResult<User> = api.call { api.service.getUser() }.toDataResult()

    suspend fun fetchAccountToSwitchTo(): DataResult<Account> = api.call { api.service.getAccountToSwitchTo() }.toDataResult()

    suspend fun fetchFeatures(): DataResult<Features> = api.call { api.service.getFeatures() }.toDataResult()

    suspend fun fetchFavourites(): DataResult<List<DomainFavourite>> = api.call { api.service.getFavourites() }.toDataResult()

    suspend fun searchPlaces(query: String): DataResult<List<Address>> = api.call { api.service.searchPlaces(query) }.toDataResult()

    /** Sends a booking's stars; throws when the API does not take them. */
    suspend fun submit(rating: Rating) {
        // A rating without stars goes to the API as 0, so Rating(id, null) posts a rating of 0.
        val response = api.call { api.service.rateBooking(rating.bookingId, RatingBody(rating.stars ?: 0)) }
        if (response !is NetworkResponse.Success) throw IOException("Rating not sent: $response")
    }
}
