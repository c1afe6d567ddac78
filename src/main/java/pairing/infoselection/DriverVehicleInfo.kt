package pairing.infoselection

/**
 * The driver and the plate of a suggested ride.
 */
data class DriverVehicleInfo(val driverName: String?, val vehiclePlate: String?) {
    /** Both, as one line; the missing ones are left out. */
    val text: String get() = listOfNotNull(driverName, vehiclePlate).joinToString(" · ")
}
