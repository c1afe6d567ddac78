package markers

import geo.Coordinates

/**
 * A driver on the map, and how far in metres it moved since the last update (null when unknown or
 * unmoved).
 */
data class DriverMarker(val id: String, val coordinates: Coordinates?, val distance: Float?)
