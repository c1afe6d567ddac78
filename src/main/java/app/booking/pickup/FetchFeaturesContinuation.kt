/*
 * Runs the delivery chip check, then the pairing chip check, in that order.
 */
package app.booking.pickup

internal suspend fun PickupViewModel.fetchFeatures() {
    showDeliveryChipIfNecessary()

    showPairingChipIfNecessary()
}
