/*
 * Chooses what the primary chip shows once both the booking and ride jobs have finished, then
 * posts it wrapped in a ResourceEvent. An active ride yields a progress chip with an animated
 * status drawable. Otherwise a text chip names the destination, or shows a fallback prompt when no
 * destination is set.
 */
package app.booking.ui3

import analytics.BookingInProgressViewedEvent
import app.base.getDrawable
import app.base.getFormattedString
import app.base.getString
import app.base.trackEvent
import app.chips.ChipState
import app.chips.ProgressChipState
import app.chips.TextChipState
import event.ResourceEvent
import com.icabbi.callacarApp.R

internal class PrimaryChipDisplayCoroutine(private val viewModel: BookingViewModel) {

    suspend fun run() {
        // Continues only when both bookingJob and rideJob have completed; a null job counts as
        // not completed.
        if (viewModel.bookingJob?.isCompleted != true || viewModel.rideJob?.isCompleted != true) return

        val chipState: ChipState = if (viewModel.activeRide != null) {
            ProgressChipState(
                viewModel.getString(R.string.pickup_screen_booking_in_progress),
                viewModel.getDrawable(R.drawable.avd_status)
            )
        } else {
            // With a null destination this stays null, so the elvis below falls back to the
            // generic prompt.
            val stringForDestination = viewModel.destinationAddress?.let {
                viewModel.getFormattedString(R.string.pickup_screen_label_nameEnterDestination, it.name)
            }
            val defaultString = stringForDestination
                ?: viewModel.getString(R.string.pickup_screen_label_nameEnterDestination_fallback)
            TextChipState(defaultString)
        }

        if (chipState is ProgressChipState) {
            // Logs the view event only when the current chip content differs, so a repeat run with
            // an equal progress chip already posted does not log again.
            if (viewModel.primaryChipState.value?.content != chipState) {
                viewModel.analyticsTracker.trackEvent(BookingInProgressViewedEvent)
            }
        }

        viewModel.primaryChipState.postValue(ResourceEvent(chipState))
    }
}
