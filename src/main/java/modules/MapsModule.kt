package modules

import app.coverage.ApiCoverageRepository
import app.coverage.BookingMapApi
import network.ApiClient

/**
 * Provides what the map screens ask about places: coverage, answered by the API.
 */
class MapsModule {
    fun coverageRepository(api: ApiClient<BookingMapApi>) = ApiCoverageRepository(api)
}
