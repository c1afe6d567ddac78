/*
 * Carries the current screen step for visibility-change notifications.
 */
package app.pickupaddress

data class ScreenVisibilityEvent(val state: PickupAddressViewModel.Step) {
    override fun toString(): String {
        return "ScreenVisibilityStateUpdatedEvent(state=$state)"
    }
}
