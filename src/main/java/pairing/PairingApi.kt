/*
 * Retrofit service for pairing: a GET looks up pairing info by reference, and three POSTs create a
 * pairing intent, request a code for it and validate it. The last two address the intent by its id
 * in the path. Each returns a Retrofit Response, so callers must check the HTTP status themselves.
 */
package pairing

import com.icabbi.core.data.model.pairing.CreatePairingIntentRequestBody
import com.icabbi.core.data.model.pairing.PairingInfo
import com.icabbi.core.data.model.pairing.PairingIntentResponse
import com.icabbi.core.data.model.pairing.ValidatePairingIntentRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PairingApi {
    /**
     * The result is a list, so one reference can match zero or several entries.
     */
    @GET("v1/pairing-info")
    suspend fun getPairingInfo(@Query("reference") reference: String): Response<List<PairingInfo>>

    @POST("v1/pairing-intents")
    suspend fun createPairingIntent(
        @Body body: CreatePairingIntentRequestBody
    ): Response<PairingIntentResponse>

    /**
     * Response<Void> carries only the status and headers, with no parsed body.
     */
    @POST("v1/pairing-intents/{pairingIntentId}/code")
    suspend fun requestPairingCode(
        @Path("pairingIntentId") pairingIntentId: String
    ): Response<Void>

    @POST("v1/pairing-intents/{pairingIntentId}/validate")
    suspend fun validatePairingIntent(
        @Path("pairingIntentId") pairingIntentId: String,
        @Body body: ValidatePairingIntentRequestBody
    ): Response<PairingIntentResponse>
}
