package core.auth

import network.NetworkSettings
import okhttp3.OkHttpClient

/**
 * The OkHttp client of the app's API: each call passes through [AuthInterceptor] over [storage].
 * Token refreshes go through [base], outside the interceptor.
 */
fun authenticatedHttpClient(
    storage: AuthStorage,
    settings: NetworkSettings,
    base: OkHttpClient = OkHttpClient()
): OkHttpClient = base.newBuilder()
    .addInterceptor(
        AuthInterceptor(storage, storage, storage, TokenRefresher(settings, base, storage), LogoutUseCase(storage))
    )
    .build()
