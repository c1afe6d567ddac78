package network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.OkHttpClient
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A Retrofit [service] and the wrapper its calls go through, so that a call ends as a
 * [NetworkResponse] instead of an exception.
 */
class ApiClient<S>(val service: S) {

    suspend fun <T> call(request: suspend () -> Response<T>): NetworkResponse<T> = try {
        val response = request()
        if (response.isSuccessful) {
            NetworkResponse.Success(response.body())
        } else {
            NetworkResponse.Error(ApiError(response.code(), response.errorBody()?.string()?.errorMessage()))
        }
    } catch (e: IOException) {
        NetworkResponse.NetworkFailure(e)
    }

    private fun String.errorMessage(): String? =
        runCatching { JsonParser.parseString(this).asJsonObject.get("message")?.asString }.getOrNull()

    companion object {
        /** The [service] at the settings' API base URL, called through [httpClient]; its times read in the device's zone. */
        fun <S> create(service: Class<S>, settings: NetworkSettings, httpClient: OkHttpClient): ApiClient<S> =
            ApiClient(
                Retrofit.Builder()
                    .baseUrl(settings.apiBaseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(
                        ZonedDateTime::class.java, JsonDeserializer { json, _, _ -> ZonedDateTime.parse(json.asString).withZoneSameInstant(ZoneId.systemDefault()) }
                    ).create()))
                    .build()
                    .create(service)
            )
    }
}
