/*
 * Click action for the ride-in-progress chip: logs the selection, then, if a ride is active, hands
 * it to RideInProgressChipCoroutine on the IO dispatcher in the view model's scope. With no active
 * ride, only the event is logged.
 */
package app.booking.ui3

import androidx.lifecycle.viewModelScope
import analytics.BookingInProgressSelectedEvent
import app.base.launchTrack
import com.icabbi.booking.presentation.BookingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RideInProgressChipAction(private val activity: BookingActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.launchTrack(activity.viewModel.analyticsTracker, BookingInProgressSelectedEvent)
        activity.viewModel.activeRide?.let { ride ->
            val chipCoroutine = RideInProgressChipCoroutine(activity.viewModel, ride)
            activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                chipCoroutine.run()
            }
        }
    }
}
