package modules

import app.coverage.AreaCoverageRepository

/**
 * Provides what the map screens ask about places. No source of served areas is given to the app,
 * so the coverage holds none.
 */
class MapsModule {
    fun coverageRepository() = AreaCoverageRepository(emptyList())
}
