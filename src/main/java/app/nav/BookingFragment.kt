/*
 * Hosts a nested NavHostFragment and acts as the booking, ride and payment navigator. Each
 * navigator call either posts a graph action id through NavActionRunner, navigates to a
 * destination with optional arguments, starts a system activity, or, for date and time, suspends
 * until a picker dialog answers. step and go hop onto the UI thread through the activity and do
 * nothing while the fragment has no activity. The child host is created once, so a restored host
 * keeps its back stack, and this fragment claims primary navigation in its parent so back presses
 * reach the graph.
 */
package app.nav

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.icabbi.callacarApp.booking.R
import com.icabbi.core.domain.model.DomainNavigationParams.CreateFavourite
import com.icabbi.core.presentation.AddressFieldType
import finalization.FinalizationNavigator
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.BookingNavigator
import navigation.NavigationFragment
import navigation.PaymentNavigator
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import result.NavigationResult
import ride.RideNavigator
import kotlin.coroutines.resume

/** The system settings page of the app. */
fun appSettingsIntent(context: Context) =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))

/**
 * Hosts the booking flow's screens and takes each navigator's step on their controller, on the
 * main thread. The graph is the booking one unless [EXTRA_GRAPH] names another (ride tracking).
 * It is its activity's primary navigation fragment, so back steps back through the graph.
 */
class BookingFragment : NavigationFragment(), BookingNavigator, RideNavigator, PaymentNavigator {

    /** Finalization's end is not ride tracking's suspending end, so it stands apart. */
    val finalizationNavigator = object : FinalizationNavigator {
        // Takes the same BACK action as the suspending end, but from a non-suspending call.
        override fun end() = step(BACK)
        override fun goToFinalization() = go(R.id.nav_graph_ride_tracking_finalization)
    }

    // The container gets the id nav_host_booking, so the child transaction below can place the
    // host in it; the view is built in code with no layout file.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.nav_host_booking }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After a configuration change the child fragment manager restores the host itself, so a
        // host is created only when none is primary; replacing it again would drop its back stack.
        if (childFragmentManager.primaryNavigationFragment == null) {
            // Missing arguments give an empty bundle, so the graph falls back to
            // nav_graph_booking. A bundle whose EXTRA_GRAPH names the ride tracking graph starts
            // there instead.
            val host = NavHostFragment.create((arguments ?: Bundle()).getInt(EXTRA_GRAPH, R.xml.nav_graph_booking))
            // commitNow attaches the host synchronously, before onViewCreated returns, rather than
            // on a later pass.
            childFragmentManager.beginTransaction().replace(R.id.nav_host_booking, host)
                .setPrimaryNavigationFragment(host).commitNow()
        }
        // This commit is asynchronous, so the parent marks this fragment as primary only once its
        // pending transactions run.
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
    }

    fun getNavController(): NavController? = navController()

    /** Whether the host shows a screen or sheet of this class now. */
    fun isFragmentShown(className: String): Boolean =
        (if (isAdded) childFragmentManager.primaryNavigationFragment else null)
            ?.childFragmentManager?.fragments?.any { it.javaClass.name == className } == true

    // The action id goes to NavActionRunner on the UI thread; with no activity the step is dropped
    // silently.
    private fun step(action: Int) {
        activity?.runOnUiThread(NavActionRunner(this, action))
    }

    private fun go(destination: Int, args: Bundle? = null) {
        // With no nav controller the navigation is skipped; args become the destination's
        // arguments.
        activity?.runOnUiThread { getNavController()?.navigate(destination, args) }
    }

    private fun open(intent: Intent) {
        // Unlike step and go, this runs on the calling thread; with no activity nothing starts.
        activity?.startActivity(intent)
    }

    override suspend fun dismissAddressFromOffer() = step(5)
    // The focused field type is put under the key EXTRA_FOCUSED_FIELD.
    override suspend fun goToAddressFromPickup(type: AddressFieldType) =
        go(R.id.nav_graph_booking_pickup_address, bundleOf("EXTRA_FOCUSED_FIELD" to type))
    override fun goToAppSettings() = open(appSettingsIntent(requireContext()))
    override fun goToCreateFavourite(params: CreateFavourite) =
        go(R.id.nav_graph_booking_create_favourite, bundleOf("EXTRA_CREATE_FAVOURITE" to params))
    override suspend fun goToDelivery() = step(0)
    override suspend fun goToLocationSettings() = open(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    override fun goToOfferScreenFromAddress() = go(R.id.nav_graph_booking_offers)
    override suspend fun goToPairing() = go(R.id.nav_graph_booking_pairing)
    override fun goToRideRating() = go(R.id.nav_graph_ride_rating)
    override suspend fun onBackFromPickup() = step(BACK)
    override fun onCouponsDismissed() = step(7)
    override fun onCustomFieldsDismissed() = step(8)
    override fun onDateDismissed() = step(9)
    override suspend fun onFavSelectedFromPickup() = go(R.id.nav_graph_booking_offers)

    /** Opens the confirmation of the pre-booking just made, over the map. */
    fun goToPreBookingConfirmation() = step(10)
    override fun onNotesDismissed() = step(13)

    /** Asks for a day from [min] on, starting at [selected]'s; the time of day stays. */
    override suspend fun goToDatePicker(min: ZonedDateTime, selected: ZonedDateTime) =
        suspendCancellableCoroutine<NavigationResult<ZonedDateTime>> { result ->
            val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
                result.resume(NavigationResult.Success(selected.with(LocalDate.of(year, month + 1, day))))
            }, selected.year, selected.monthValue - 1, selected.dayOfMonth)
            // DatePicker months count from 0, so June goes in as 5, and the picked month is
            // shifted back by one. The result keeps selected's time and zone and replaces only the
            // date. minDate takes epoch milliseconds, so days before min's instant are disabled.
            dialog.datePicker.minDate = min.toInstant().toEpochMilli()
            // A back press cancels the dialog and resumes with Cancelled, so the caller does not
            // stay suspended.
            dialog.setOnCancelListener { result.resume(NavigationResult.Cancelled) }
            // If the calling coroutine is cancelled first, the dialog is closed. dismiss does not
            // fire the cancel listener, so resume is not called on a cancelled continuation.
            result.invokeOnCancellation { dialog.dismiss() }
            dialog.show()
        }

    /** Asks for a time of day, starting at [selected]'s; the day stays. */
    override suspend fun goToTimePicker(selected: ZonedDateTime) =
        suspendCancellableCoroutine<NavigationResult<ZonedDateTime>> { result ->
            val dialog = TimePickerDialog(requireContext(), { _, hour, minute ->
                result.resume(NavigationResult.Success(selected.withHour(hour).withMinute(minute)))
            }, selected.hour, selected.minute, DateFormat.is24HourFormat(requireContext()))
            // Follows the device's 12 or 24 hour setting. withHour and withMinute keep selected's
            // seconds, so 14:30:45 with 9:05 picked gives 09:05:45 on the same day.
            dialog.setOnCancelListener { result.resume(NavigationResult.Cancelled) }
            result.invokeOnCancellation { dialog.dismiss() }
            dialog.show()
        }

    // The same BACK step as onBackFromPickup and the finalization end.
    override suspend fun end() = step(BACK)
    // ACTION_DIAL with no number opens the dialer empty and needs no call permission.
    override fun goToCall() = open(Intent(Intent.ACTION_DIAL))
    override suspend fun goToDriverDetailsCancellationReasons() = go(R.id.nav_graph_ride_tracking_cancellation_reasons)
    override fun goToDriverDetails() = step(11)
    override fun goToSetTip() = go(R.id.nav_graph_ride_tracking_set_tip)
    // Opens a market: link built from this app's package name.
    override suspend fun goToStore() =
        open(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    override suspend fun updateRideTrackingStep() = step(12)

    override suspend fun onPaymentAuthorizationDismissed() = step(14)
    override fun onPaymentAuthorizationError() = step(16)

    companion object {
        /** The navigation graph the fragment starts with. */
        const val EXTRA_GRAPH = "EXTRA_GRAPH"
        // The action id that every back step in this class posts.
        private const val BACK = 4
    }
}
