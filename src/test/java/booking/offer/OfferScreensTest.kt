/*
 * Runs the booking flow end to end through AppRule. AppRule starts the app and answers API calls
 * from a map keyed by method and path. It records each request and polls until a value is
 * non-null. The offers helper sets the features and offers answers, fixes the pickup from the map
 * camera and the destination in the booking draft, then navigates to the offer screen. The first
 * test covers the offer list, the flight-number dialog, offer selection and the payment row with
 * its analytics. The second books at a chosen time with native pay, reaches the pre-booking
 * confirmation and cancels it through the confirmation sheet.
 */
package booking.offer

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.model.Address
import app.nav.BookingFragment
import app.start.AppRule
import app.wiring.ConfirmSheetFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import com.icabbi.passengerapp.presentation.menu.MenuBaseActivity
import faremodel.DomainFareType
import faremodel.Fare
import java.util.TimeZone
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OfferScreensTest {
    /**
     * Every step below goes through this rule: canned answers, the recorded requests, the started
     * activity and polling.
     */
    @get:Rule val rule = AppRule()

    /**
     * The booking fragment is the one hosted in R.id.bookingFragment.
     */
    private fun BookingActivity.booking() = supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
    /**
     * The shown screen is the primary navigation fragment inside the booking fragment's child
     * host; it is null until navigation settles.
     */
    private fun BookingActivity.screen() = booking().childFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** The app on the offers screen, from the map's pickup to the draft's destination. */
    private fun offers(features: String): BookingActivity {
        // The features answer decides which prompts the offer screen raises, as the two tests show
        // with flightNumber and nativePay.
        rule.answers["GET /v1/features"] = features
        // The two offers become positions 0 and 1: saloon with a fixed fare of 12.5, and estate
        // with a range fare of 20.0.
        rule.answers["GET /v1/offers"] = """[{"id":"saloon","name":"Saloon","seats":4,"eta":5,"isAccessible":false,"fare":{"type":"FIXED_FARE","amount":12.5}},
            {"id":"estate","name":"Estate","seats":6,"eta":8,"isAccessible":true,"fare":{"type":"RANGE","amount":20.0}}]"""
        val activity = rule.start()
        // The camera position becomes the pickup, which the offers request sends as "53.35,-6.26".
        activity.map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(53.35, -6.26)))
        rule.component.bookingDraft.get().destination = Address("Airport", 53.42, -6.27)
        // Navigation comes after both the pickup and the destination are set, because the offers
        // request carries both.
        activity.booking().goToOfferScreenFromAddress()
        return activity
    }

    /** The shown screen's [index]th view. */
    private fun <V : View> BookingActivity.view(index: Int) = rule.await { (screen()?.view as ViewGroup?)?.getChildAt(index) as V? }

    /**
     * The helper polls until the RecyclerView at child 1 has laid out a holder for the given
     * position.
     */
    private fun BookingActivity.row(position: Int) =
        rule.await { view<androidx.recyclerview.widget.RecyclerView>(1).findViewHolderForAdapterPosition(position) as OfferViewHolder? }

    /**
     * The helper returns the newest AlertDialog that differs from after, so a step waits for the
     * next dialog and not for one already handled.
     */
    private fun dialog(after: AlertDialog? = null) = rule.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it != after } }

    /** What reached the analytics collector last, once it holds [text]. */
    private fun tracked(text: String) = rule.await { rule.requests.lastOrNull { it.path == "/" }?.body?.snapshot()?.utf8()?.takeIf { text in it } }

    @Test
    fun offersAreListedOneSelectedTheFlightNumberCheckedAndThePaymentRowTracked() {
        val activity = offers("""{"flightNumber":true}""")
        assertEquals("Estate", activity.row(1).binding.offerItemName.text)
        // single fails unless exactly one offers request was made.
        val asked = rule.requests.single { it.path!!.startsWith("/v1/offers") }.requestUrl!!
        assertEquals(listOf("53.35,-6.26", "53.42,-6.27"), listOf(asked.queryParameter("pickup"), asked.queryParameter("destination")))
        // With flightNumber on, a dialog asks for the flight number.
        val flight = dialog()
        val input = shadowOf(flight).view as EditText
        input.setText("hello")
        flight.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // "hello" is rejected, so the positive button leaves the dialog showing.
        assertTrue(flight.isShowing)
        input.setText("ei123")
        flight.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(flight.isShowing)
        // "ei123" is accepted and stored upper-cased as "EI123".
        assertEquals("EI123", (activity.screen() as OffersFragment).viewModel.flightNumber)
        activity.row(0).itemView.performClick()
        // Selecting row 0 stores its fare, FIXED_FARE of 12.5, in the offer store and in
        // BookingViewModel.
        assertEquals(Fare(DomainFareType.FIXED_FARE, 12.5), rule.component.bookingOfferStore.get().offer)
        assertEquals("saloon", ViewModelProvider(activity).get(BookingViewModel::class.java).selectedOffer.value?.id)
        // The test waits until the book button's text changes from "Book" to name the chosen
        // offer.
        assertEquals("Book Saloon", rule.await { activity.view<Button>(0).text.toString().takeIf { it != "Book" } })
        // Child 3 is the payment row, and its first child shows the current method.
        val payment = activity.view<ViewGroup>(3)
        assertEquals("CASH", (payment.getChildAt(0) as TextView).text)
        payment.performClick()
        payment.getChildAt(1).performClick()
        // The last segment of the class name in EXTRA_SCREEN identifies the screen that was
        // opened.
        assertEquals("PaymentMethodsFragment", shadowOf(activity).nextStartedActivity.getStringExtra(MenuBaseActivity.EXTRA_SCREEN)?.substringAfterLast('.'))
        // Only the last collector body counts, and it must hold both the viewed and the selected
        // payment event for screen "booking".
        tracked("""payment_methods_viewed","screen_id":"booking""").let { assertTrue(it, """payment_method_selected","screen_id":"booking""" in it) }
    }

    @Test
    fun bookingAtAChosenTimeThroughGooglePayOpensTheConfirmationWhoseCancelAsksInTheSheet() {
        // Fixing the default zone makes a local 09:30 map to one instant, used both in the answer
        // and in the expected request body.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        val tomorrow = LocalDate.now().plusDays(1)
        // Paris is UTC+1 or UTC+2, so the instant prints as 08:30Z or 07:30Z on the next day's
        // date.
        val at = tomorrow.atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant()
        rule.answers["POST /v1/bookings"] = """{"id":"b1","time":"$at"}"""
        rule.answers["POST /v1/bookings/b1/cancel"] = "204"
        val activity = offers("""{"nativePay":true}""")
        // With nativePay on, a dialog offers native pay; accepting it starts an activity for
        // result, which the test answers later.
        val pay = dialog()
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val googlePay = rule.await { shadowOf(activity).nextStartedActivityForResult }
        activity.view<Button>(0).performClick()
        val error = dialog(pay)
        // Pressing book before an offer is chosen raises an error dialog.
        assertEquals("Choose an offer to book.", shadowOf(error).message)
        // Child 2 is the time button.
        val time = activity.view<Button>(2)
        time.performClick()
        val cancelled = dialog(error)
        // The first dialog from the time button is cancelled; the second click must still open the
        // date picker.
        cancelled.cancel()
        time.performClick()
        val date = dialog(cancelled) as DatePickerDialog
        // DatePickerDialog months count from zero, hence monthValue - 1.
        date.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        (dialog(date) as TimePickerDialog).run { updateTime(9, 30); getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        // The time picker follows the date picker; after 9:30 is set, the button text must end
        // with "09:30".
        rule.await { time.text.takeIf { it.endsWith("09:30") } }
        activity.row(0).itemView.performClick()
        val paymentData = """{"paymentMethodData":{"tokenizationData":{"token":"t1"}}}"""
        // The result is delivered to the intent started earlier, with payment data that carries
        // the token "t1".
        shadowOf(activity).receiveResult(googlePay.intent, Activity.RESULT_OK, Intent().putExtra("paymentData", paymentData))
        val screen = rule.await { activity.screen() as? PreBookingConfirmationFragment }
        val title = rule.await { activity.view<TextView>(0).text.takeIf { it.isNotEmpty() } }
        // The title must start with the fixed phrase and end with the chosen time.
        assertTrue(title.toString(), title.startsWith("Pre-booking confirmed for ") && title.endsWith(", 09:30"))
        val body = rule.requests.single { it.path == "/v1/bookings" }.body.readUtf8()
        // The body carries the selected offer id, the pickup and destination as "lat,lng" and the
        // booked instant.
        assertEquals("""{"offerId":"saloon","pickup":"53.35,-6.26","destination":"53.42,-6.27","time":"$at"}""", body)
        // Child 1 of the confirmation screen opens a ConfirmSheetFragment in that screen's child
        // fragment manager.
        activity.view<Button>(1).performClick()
        val sheet = rule.await { screen.childFragmentManager.fragments.firstOrNull() as? ConfirmSheetFragment }
        val message = rule.await { sheet.dialog?.findViewById<FrameLayout>(R.id.container)?.getChildAt(1) as TextView? }
        // The sheet's message sits at child 1 of its container; the sheet's root view is a Button,
        // and clicking it confirms the cancel.
        assertEquals("Cancel this pre-booking?", message.text.toString())
        (sheet.requireView() as Button).run { assertEquals("Yes, cancel it", text); performClick() }
        rule.await { rule.requests.find { it.path == "/v1/bookings/b1/cancel" } }
        // The test waits until the active booking is cleared and the confirmation screen has been
        // left.
        rule.await { activity.screen()?.takeIf { rule.component.activeBookingStore.get().activeBooking == null && it !is PreBookingConfirmationFragment } }
        // The fare amount is reported as 1250, which is 12.5 × 100, together with its fare type
        // and GOOGLE_PAY.
        tracked("""cancel_ride_confirm_selected","screen_id":"booking_history_details","properties":{"fare_amount":1250,"fare_type":"FIXED_FARE","payment_method_type":"GOOGLE_PAY"}""")
    }
}
