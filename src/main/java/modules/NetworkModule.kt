/*
 * Builds a plain HTTP client, wraps it with the auth storage and settings, and creates the coupon
 * and pairing API clients over whichever client is passed in.
 */
package modules

import app.network.coupon.CouponApi
import core.auth.AuthStorage
import core.auth.authenticatedHttpClient
import network.ApiClient
import network.NetworkSettings
import okhttp3.OkHttpClient
import pairing.PairingApi

/**
 * Provides the app's HTTP clients and the API services called through them.
 */
class NetworkModule {
    fun baseHttpClient() = OkHttpClient()

    fun httpClient(storage: AuthStorage, settings: NetworkSettings, base: OkHttpClient) =
        authenticatedHttpClient(storage, settings, base)

    /**
     * Each call builds a new Retrofit service at the settings' base URL.
     */
    fun couponApi(settings: NetworkSettings, client: OkHttpClient) = ApiClient.create(CouponApi::class.java, settings, client)

    fun pairingApi(settings: NetworkSettings, client: OkHttpClient) = ApiClient.create(PairingApi::class.java, settings, client)
}
