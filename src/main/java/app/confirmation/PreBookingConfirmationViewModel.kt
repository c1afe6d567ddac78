/*
 * Drives the confirmation screen for a ride booked ahead of time by overriding hooks of the shared
 * confirmation base class. The booking comes from the repository and is wrapped as a success or a
 * failure result. A loaded booking's pickup time becomes the screen title. Cancellation clears the
 * loading state and restores the cancel button text. Each user action on the screen is sent as
 * exactly one matching analytics event through the injected tracker.
 */
package app.confirmation

import android.app.Application
import com.icabbi.callacarApp.R
import analytics.CancelRideConfirmSelectedEvent
import analytics.CancelRideDialogViewedEvent
import analytics.ContactSupportFailedEvent
import analytics.ContactSupportSelectedEvent
import analytics.ContactSupportSucceededEvent
import analytics.PrebookCancelSelectedEvent
import analytics.AddCalendarFailedEvent
import analytics.AddCalendarSelectedEvent
import analytics.AddCalendarSucceededEvent
import analytics.RideEventFailedEvent
import app.analytics.AnalyticsEventTracker
import bookingmodel.Booking
import app.bookingdata.BookingRepository
import app.confirmationbase.BaseConfirmationViewModel
import app.data.FetchResult
import app.errors.DomainError
import app.formatting.DateFormatter
import app.labels.LabelProvider
import app.navigation.Destination
import app.result.ActionResult
import result.DataResult
import tracking.EventTracking
import app.viewmodel.ViewModelStrings
import app.viewmodel.ViewState

class PreBookingConfirmationViewModel(
    application: Application,
    labelProvider: LabelProvider,
    onBackPressedEventPublisher: suspend () -> Unit,
    navigator: (Destination) -> ActionResult,
    onRateRideEventPublisher: () -> ActionResult,
    onRetryEventPublisher: suspend () -> Unit,
    val dateFormatter: DateFormatter,
    val bookingRepository: BookingRepository,
    val eventSender: AnalyticsEventTracker
) : BaseConfirmationViewModel(
    application = application,
    labelProvider = labelProvider,
    onBackPressedEventPublisher = onBackPressedEventPublisher,
    navigator = navigator,
    onRateRideEventPublisher = onRateRideEventPublisher,
    onRetryEventPublisher = onRetryEventPublisher
) {

    /**
     * Each tracking hook from here down only records its matching event by passing this view model
     * and eventSender to EventTracking.track, and none of them changes screen state.
     */
    override fun onPrebookCancelSelected() =
        EventTracking.track(this, eventSender, PrebookCancelSelectedEvent)

    override fun onCancelRideDialogViewed() =
        EventTracking.track(this, eventSender, CancelRideDialogViewedEvent)

    override fun onCancelRideConfirmSelected() =
        EventTracking.track(this, eventSender, CancelRideConfirmSelectedEvent)

    override fun onContactSupportSelected() =
        EventTracking.track(this, eventSender, ContactSupportSelectedEvent)

    override fun onContactSupportSucceeded() =
        EventTracking.track(this, eventSender, ContactSupportSucceededEvent)

    override fun onContactSupportFailed() =
        EventTracking.track(this, eventSender, ContactSupportFailedEvent)

    override fun onAddCalendarSelected() =
        EventTracking.track(this, eventSender, AddCalendarSelectedEvent)

    override fun onAddCalendarSucceeded() =
        EventTracking.track(this, eventSender, AddCalendarSucceededEvent)

    override fun addCalendarFailed() =
        EventTracking.track(this, eventSender, AddCalendarFailedEvent)

    override fun onRideEventFailed() =
        EventTracking.track(this, eventSender, RideEventFailedEvent)

    override fun onBookingLoaded() {
        // The title is posted only when both the booking and its pickup time are non-null, and
        // otherwise the existing title stays unchanged.
        booking?.pickupTime?.let {
            titleText.postValue(
                ViewModelStrings.getFormattedString(
                    this,
                    R.string.preBookConfirmation_screen_title_preBookingConfirmed,
                    dateFormatter.format(it)
                )
            )
        }
    }

    override suspend fun fetchBooking(): DataResult<Booking> {
        // An Error and an Empty fetch both become null and end in the same Failure with the
        // message "Missing booking", so a caller cannot tell the two apart. Any null that reaches
        // the let ends the same way.
        return when (val result = bookingRepository.getBooking()) {
            is FetchResult.Error,
            FetchResult.Empty -> null
            is FetchResult.Success -> result.value
        }?.let {
            DataResult.Success(it)
        } ?: DataResult.Failure(DomainError("Missing booking"))
    }

    override fun onCancelled() {
        // The base class's cancel handling runs first. After it, loading is switched off and the
        // cancel button label is set back to its standard string.
        super.onCancelled()
        loadingState.postValue(ViewState(isLoading = false))
        cancelButtonLabel.postValue(
            ViewModelStrings.getString(this, R.string.preBookConfirmation_screen_button_cancel)
        )
    }
}
