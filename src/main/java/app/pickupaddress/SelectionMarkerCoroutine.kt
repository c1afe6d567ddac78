/*
 * Tracks a selection-marker click as SetPickupSelectedInPickupEvent through pickupUseCase.
 */
package app.pickupaddress

import analytics.SetPickupSelectedInPickupEvent

suspend fun PickupAddressViewModel.onSelectionMarkerClicked() {
    pickupUseCase.track(SetPickupSelectedInPickupEvent)
}
