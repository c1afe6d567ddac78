/*
 * Handles the delivery chip: tracks the banner-selected event, then opens delivery.
 */
package app.booking.pickup

import analytics.DeliveryBannerSelectedEvent

class DeliveryChipSelectedCoroutine(
    private val viewModel: PickupViewModel,
) {
    suspend operator fun invoke() {
        viewModel.analytics.track(DeliveryBannerSelectedEvent)
        viewModel.openDelivery()
    }
}
