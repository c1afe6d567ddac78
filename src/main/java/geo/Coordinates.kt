package geo

/**
 * A point on the map in degrees.
 */
data class Coordinates(val latitude: Double, val longitude: Double)
