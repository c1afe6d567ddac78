package maps

import android.location.Location
import geo.Coordinates

/**
 * The distance in metres between two points, or null when either is missing.
 */
fun calculateDistance(from: Coordinates?, to: Coordinates?): Double? {
    if (from == null || to == null) return null
    val result = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
    return result[0].toDouble()
}
