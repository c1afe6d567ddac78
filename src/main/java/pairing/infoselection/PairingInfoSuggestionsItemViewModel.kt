/*
 * Holds one suggestion row's display data and click callback; every field is nullable and defaults
 * to null.
 */
package pairing.infoselection

internal data class PairingInfoSuggestionsItemViewModel(
    val bookingReferenceId: String? = null,
    val vehicleTitle: CharSequence? = null,
    val driverVehicleInfo: DriverVehicleInfo? = null,
    val isConfirmingPairing: Boolean? = null,
    val isClickable: Boolean? = null,
    val onClick: ((position: Int) -> Unit)? = null
)
