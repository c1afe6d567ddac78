package pairing.infoselection

import network.ApiClient
import network.NetworkResponse
import pairing.PairingApi

/**
 * Looks up the rides that a booking reference finds, through [PairingApi].
 */
class PairingSearchUseCase(val api: ApiClient<PairingApi>) {

    /** An HTTP 503 answer means the pairing service is unavailable; other errors are failures. */
    suspend fun search(reference: String): SearchResult =
        when (val response = api.call { api.service.getPairingInfo(reference) }) {
            is NetworkResponse.Success ->
                response.body.orEmpty().let { if (it.isEmpty()) SearchResult.Empty else SearchResult.Success(it) }
            is NetworkResponse.Error ->
                if (response.error.code == 503) SearchResult.Unavailable else SearchResult.Failure
            is NetworkResponse.NetworkFailure -> SearchResult.Failure
        }
}
