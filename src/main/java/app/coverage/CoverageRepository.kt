package app.coverage

import android.location.Location
import app.result.Outcome

/**
 * Tells whether a place lies in the service's coverage, and gives the coverage token that a
 * booking from there carries.
 */
interface CoverageRepository {
    suspend fun fetchCoverage(latitude: Double, longitude: Double): Outcome<Boolean>

    suspend fun fetchCoverageToken(latitude: Double, longitude: Double): Outcome<String>
}

/**
 * A served area: a circle of radiusMeters around its centre, and its token.
 */
data class CoverageArea(val token: String, val latitude: Double, val longitude: Double, val radiusMeters: Float)

/**
 * Coverage from a list of served areas; the first area holding the place gives its token.
 */
class AreaCoverageRepository(private val areas: List<CoverageArea>) : CoverageRepository {

    override suspend fun fetchCoverage(latitude: Double, longitude: Double): Outcome<Boolean> =
        Outcome.Success(areaAt(latitude, longitude) != null)

    override suspend fun fetchCoverageToken(latitude: Double, longitude: Double): Outcome<String> =
        areaAt(latitude, longitude)?.let { Outcome.Success(it.token) }
            ?: Outcome.Failure(IllegalStateException("No coverage at $latitude, $longitude"))

    private fun areaAt(latitude: Double, longitude: Double): CoverageArea? = areas.firstOrNull {
        val distance = FloatArray(1)
        Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, distance)
        distance[0] <= it.radiusMeters
    }
}
