/*
 * Builds the offers step's screens in code: each is a vertical LinearLayout that a subclass fills
 * in build(), over a view model made by the app-set OfferViewModelFactory. The offers screen loads
 * offers through the factory and reacts to its view model's one-shot events for dialogs, Google
 * Pay and prebooking. A successful booking leads on to the confirmation screen. That screen
 * cancels through the factory once the activity-shared ConfirmViewModel reports a confirmation.
 */
package booking.offer

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui2.BookingViewModelLazy
import app.booking.ui2.GoToDatePickerRef
import app.booking.ui2.GoToTimePickerRef
import app.booking.ui2.OnDateSelectedRef
import app.booking.ui2.OnOfferSelectedRef
import app.confirmation.PreBookingConfirmationViewModel
import app.formatting.DateFormatter
import app.viewmodel.ViewState
import app.wiring.ConfirmSheetFragment
import app.wiring.TryAgainDialog
import com.icabbi.callacarApp.R
import com.icabbi.passengerapp.presentation.menu.MenuBaseActivity
import com.icabbi.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodsFragment
import confirm.ConfirmViewModel
import event.ResourceEvent
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import result.NavigationResult

/**
 * A screen of the offers step: a column of the views [build] adds, over its view model; the app
 * sets its factory.
 */
abstract class OfferScreen<VM : ViewModel>(private val type: Class<VM>) : Fragment() {
    /**
     * Must be set before viewModel is first read in onCreateView; otherwise lateinit throws.
     */
    lateinit var viewModelFactory: OfferViewModelFactory
    /**
     * lazy asks the provider once, and the fragment's store keeps the same instance for as long as
     * the fragment lives.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(type) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; build() }

    /**
     * Runs each time the view is created, with the new column as receiver. Observers use
     * viewLifecycleOwner, so they end with that view.
     */
    abstract fun LinearLayout.build()

    /** Adds a button labelled [text] that runs [onClick]. */
    fun LinearLayout.button(text: Int, onClick: () -> Unit) =
        Button(context).also { it.setText(text); it.setOnClickListener { onClick() }; addView(it) }
}

/**
 * The offers for the booking draft: a row's tap makes its offer the current one, "Book" asks for
 * its pre-booking, and the view model's dialogs and Google Pay show as it asks. The time control
 * sets the draft's pick-up time; the payment method row follows the offers.
 */
class OffersFragment : OfferScreen<OfferViewModelImpl>(OfferViewModelImpl::class.java) {

    /** Google Pay (Play services, not on these machines) answers with its payment data JSON. */
    private val googlePay = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.getStringExtra("paymentData")?.let { viewModel.viewModelScope.launch { viewModel.requestGooglePayPaymentMethodFromIntent(it) } }
    }

    /**
     * with(viewModel) makes bare names refer to the view model, so factory members are qualified.
     */
    override fun LinearLayout.build(): Unit = with(viewModel) {
        val rows = OfferListAdapter()
        val owner = viewLifecycleOwner
        val draft = viewModelFactory.draft
        // Built over the activity's store, so every screen of the booking flow sees the same
        // BookingViewModel.
        val booking = BookingViewModelLazy(requireActivity().viewModelStore, viewModelFactory.bookingViewModelFactory)()
        // The view model posts either prebookRequest or bookingValidationError, and both are
        // handled below.
        val book = button(R.string.offers_screen_button_book) { requestMakeAPrebookFromOffer() }
        addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = rows })
        val time = button(R.string.offers_screen_button_time) {
            viewModelScope.launch {
                // Truncated to the minute, so 14:37:52.3 becomes 14:37:00.
                val now = ZonedDateTime.now().withSecond(0).withNano(0)
                // A cancelled date picker (anything but Success) ends the launch without touching
                // the draft.
                val day = GoToDatePickerRef(viewModelFactory.navigator)(now, draft.time ?: now) as? NavigationResult.Success ?: return@launch
                // draft.time is only set when both pickers succeed.
                draft.time = (GoToTimePickerRef(viewModelFactory.navigator)(day.value) as? NavigationResult.Success ?: return@launch).value
                // This posts bookingChanged, whose observer below relabels the time button.
                OnDateSelectedRef(booking)()
            }
        }
        // A null draft time leaves the label as it was.
        booking.bookingChanged.observe(owner) { draft.time?.let { time.text = DateFormatter().format(it) } }
        // The button is off while a booking is under way, so it cannot be sent twice.
        isBooking.observe(owner) { book.isEnabled = !it }
        latestOffers.observe(owner) { book.text = getString(R.string.offers_screen_button_book_offer, it.name) }
        // Inside with(viewModel), this is the view model.
        showFlightNumberDialogEvent.observe(owner) { it.content.show(context, FlightNumberEnteredFunction(this)) }
        showNativePayDialogEvent.observe(owner) { it.content.show(context) }
        tryAgain.observe(owner) { it.content.show(context) }
        // The result arrives in the googlePay callback registered above.
        launchNativePay.observe(owner) { googlePay.launch(Intent("com.google.android.gms.wallet.LOAD_PAYMENT_DATA")) }
        bookingValidationError.observe(owner) {
            AlertDialog.Builder(context).setMessage(R.string.offers_screen_no_offer_selected).create().apply {
                // The handler gets the view model once the dialog is on screen, not when it is
                // built.
                setOnShowListener { BookingValidationErrorDialogShownHandler(viewModel)() }
                show()
            }
        }
        // Books the requested offer with any flight number the view model saved, or null.
        prebookRequest.observe(owner) {
            viewModelScope.launch {
                // book() is true only when the API answers and the booking is stored as active. On
                // failure, re-enabling Book and posting a new TryAgainDialog lets the user retry.
                if (viewModelFactory.book(it.content, flightNumber)) viewModelFactory.navigator.goToPreBookingConfirmation()
                else { isBooking.value = false; tryAgain.value = ResourceEvent(TryAgainDialog()) }
            }
        }
        // Runs in the view model's scope, so the view's destruction does not cancel it.
        viewModelScope.launch {
            // A failed fetch gives an empty list. A fare of 12.5 shows as "12.50", and a missing
            // fare or ETA shows as empty text.
            rows.items = viewModelFactory.fetchOffers().orEmpty().map {
                OfferListItemViewModel(
                    it.id, it.name, null, "${it.seats}", it.fare?.amount?.let { "%.2f".format(it) }.orEmpty(),
                    eta = it.eta?.let { getString(R.string.offers_screen_eta, it) }.orEmpty(), isAccessible = it.isAccessible
                ) { _ -> latestOffers.value = it; OnOfferSelectedRef(booking)(it); viewModelScope.launch { saveCurrentOffer() } }
            }
            // Each call pops one dialog from the queue, so only the flight number dialog is
            // requested here.
            requestOnLoadDialogs()
            // Suspends while the features are fetched to decide the row's native pay flag.
            val payment = viewModelFactory.paymentRow()
            // Added after the offers load, so the row ends the column.
            addView(LinearLayout(context).apply {
                setOnClickListener { payment.onPrimaryAction() }
                // Read once here: GOOGLE_PAY once a token is saved, else CASH.
                addView(TextView(context).apply { text = viewModelFactory.paymentMethod.name })
                button(R.string.offers_screen_button_payment_methods) {
                    payment.onSecondaryAction()
                    startActivity(MenuBaseActivity.screenIntent(context, PaymentMethodsFragment::class))
                }
            })
        }
    }
}

/**
 * The pre-booking's confirmation: its title and a button per handler. A cancel asks first in the
 * confirm sheet; confirmed, the booking is cancelled and the map shows again.
 */
class PreBookingConfirmationFragment : OfferScreen<PreBookingConfirmationViewModel>(PreBookingConfirmationViewModel::class.java) {

    override fun LinearLayout.build(): Unit = with(viewModel) {
        // Taken from the activity's store, so it is the same instance any fragment of the activity
        // gets there.
        val confirm = ViewModelProvider(requireActivity()).get(ConfirmViewModel::class.java)
        val owner = viewLifecycleOwner
        val title = TextView(context).also(::addView)
        val cancel = button(R.string.preBookConfirmation_screen_button_cancel) {
            onPrebookCancelSelected()
            // The message is set before the sheet shows, so the sheet has its question at once.
            confirm.message.value = getString(R.string.preBookConfirmation_screen_cancel_question)
            ConfirmSheetFragment().show(childFragmentManager, null)
            onCancelRideDialogViewed()
        }
        open(R.string.preBookConfirmation_screen_button_calendar, ::onAddCalendarSelected, ::onAddCalendarSucceeded, ::addCalendarFailed) {
            // Seconds become milliseconds, so 1000 s gives 1000000 ms. With no booking or pickup
            // time, the begin time is 0.
            val time = (booking?.pickupTime?.toEpochSecond() ?: 0) * 1000
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time)
        }
        open(R.string.preBookConfirmation_screen_button_support, ::onContactSupportSelected, ::onContactSupportSucceeded, ::onContactSupportFailed) {
            // ACTION_DIAL with no number opens the dialer empty.
            Intent(Intent.ACTION_DIAL)
        }
        button(R.string.preBookConfirmation_screen_button_back) { requestDismiss() }
        titleText.observe(owner) { title.text = it }
        cancelButtonLabel.observe(owner) { cancel.text = it }
        // Cancel is off while a cancellation is in flight.
        loadingState.observe(owner) { cancel.isEnabled = !it.isLoading }
        // Clearing the answer first keeps a value left from an earlier sheet from being taken as
        // new, since observe() delivers the current value at once.
        confirm.confirmed.value = null
        confirm.confirmed.observe(owner) {
            if (it == null) return@observe
            onCancelRideConfirmSelected()
            loadingState.value = ViewState(isLoading = true)
            viewModelScope.launch {
                // cancel() is true only on an API success, which also clears the active booking.
                // Otherwise loading ends so the cancel can be tried again.
                if (viewModelFactory.cancel()) onCancelled().also { requestDismiss() }
                else onRideEventFailed().also { loadingState.value = ViewState(isLoading = false) }
            }
        }
        // Called after every observer is attached, so the loaded values reach the views.
        load()
    }

    /** Adds a button labelled [text] that opens its [intent], telling the handlers. */
    private fun LinearLayout.open(text: Int, selected: () -> Unit, succeeded: () -> Unit, failed: () -> Unit, intent: () -> Intent) =
        button(text) {
            selected()
            // runCatching turns a failed start, such as no app handling the intent, into the
            // failed handler instead of a crash.
            runCatching { startActivity(intent()) }.fold({ succeeded() }, { failed() })
        }
}
