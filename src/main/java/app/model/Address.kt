package app.model

/**
 * A named place on the map.
 */
data class Address(val name: String, val latitude: Double, val longitude: Double)
