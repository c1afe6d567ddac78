/*
 * Adapts a no-argument callback to the view model's map-move-started notification.
 */
package app.booking.ui3

internal class MapMoveStartedReference(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.notifyMapMoveStarted()
    }
}
