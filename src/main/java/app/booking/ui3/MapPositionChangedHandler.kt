/*
 * Forwards map coordinates to the activity's view model, always passing false as the third
 * argument.
 */
package app.booking.ui3

import com.icabbi.booking.presentation.BookingActivity

internal class MapPositionChangedHandler(private val activity: BookingActivity) : Function2<Double, Double, Unit> {
    override fun invoke(latitude: Double, longitude: Double) {
        activity.viewModel.updateMapPosition(latitude, longitude, false)
    }
}
