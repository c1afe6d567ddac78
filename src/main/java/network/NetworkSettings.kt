package network

/**
 * Where the app's HTTP calls go: the API's base URL and the sign-in server that refreshes the
 * tokens. The defaults point at this machine; the app's component may hand in others.
 */
data class NetworkSettings(
    val apiBaseUrl: String = "http://localhost:8080/",
    val authServerUrl: String = "http://localhost:8081/",
    val authClientId: String = "passenger-app",
)
