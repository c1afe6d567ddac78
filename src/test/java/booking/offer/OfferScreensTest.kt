package booking.offer

import analytics.CancelRideConfirmSelectedEvent
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.model.Address
import app.nav.BookingFragment
import app.start.AppRule
import app.wiring.ConfirmSheetFragment
import bookingmodel.Booking
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import faremodel.DomainFareType
import faremodel.Fare
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class OfferScreensTest {
    @get:Rule val rule = AppRule()
    private val fare = Fare(DomainFareType.FIXED_FARE, 12.5)

    private fun BookingActivity.booking() = supportFragmentManager.findFragmentById(R.id.bookingFragment) as BookingFragment
    private fun BookingActivity.screen() = booking().childFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** The app on the offers screen, from the map's pickup to the draft's destination. */
    private fun offers(features: String): BookingActivity {
        rule.answers["GET /v1/features"] = features
        rule.answers["GET /v1/offers"] = """[{"id":"saloon","name":"Saloon","seats":4,"eta":5,"isAccessible":false,"fare":{"type":"FIXED_FARE","amount":12.5}},
            {"id":"estate","name":"Estate","seats":6,"eta":8,"isAccessible":true,"fare":{"type":"RANGE","amount":20.0}}]"""
        val activity = rule.start()
        activity.map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(53.35, -6.26)))
        rule.component.bookingDraft.get().destination = Address("Airport", 53.42, -6.27)
        activity.booking().goToOfferScreenFromAddress()
        return activity
    }

    /** The shown screen's [index]th view. */
    private fun <V : View> BookingActivity.view(index: Int) = rule.await { (screen()?.view as ViewGroup?)?.getChildAt(index) as V? }

    private fun BookingActivity.row(position: Int) =
        rule.await { view<androidx.recyclerview.widget.RecyclerView>(1).findViewHolderForAdapterPosition(position) as OfferViewHolder? }

    private fun dialog(after: AlertDialog? = null) = rule.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it != after } }

    @Test
    fun offersAreListedOneSelectedAndTheFlightNumberChecked() {
        val activity = offers("""{"flightNumber":true}""")
        assertEquals("Estate", activity.row(1).binding.offerItemName.text)
        val asked = rule.requests.single { it.path!!.startsWith("/v1/offers") }.requestUrl!!
        assertEquals(listOf("53.35,-6.26", "53.42,-6.27"), listOf(asked.queryParameter("pickup"), asked.queryParameter("destination")))
        val flight = dialog()
        val input = shadowOf(flight).view as EditText
        input.setText("hello")
        flight.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(flight.isShowing)
        input.setText("ei123")
        flight.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(flight.isShowing)
        assertEquals("EI123", (activity.screen() as OffersFragment).viewModel.flightNumber)
        activity.row(0).itemView.performClick()
        assertEquals(fare, rule.component.bookingOfferStore.get().offer)
        assertEquals("Book Saloon", rule.await { activity.view<Button>(0).text.toString().takeIf { it != "Book" } })
    }

    @Test
    fun bookingThroughGooglePayOpensTheConfirmationAndNoOfferShowsTheError() {
        rule.answers["POST /v1/bookings"] = """{"id":"b1","time":"2024-06-03T14:30:00Z"}"""
        val activity = offers("""{"nativePay":true}""")
        val pay = dialog()
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val googlePay = rule.await { shadowOf(activity).nextStartedActivityForResult }
        activity.view<Button>(0).performClick()
        assertEquals("Choose an offer to book.", shadowOf(dialog(pay)).message)
        activity.row(0).itemView.performClick()
        val paymentData = """{"paymentMethodData":{"tokenizationData":{"token":"t1"}}}"""
        shadowOf(activity).receiveResult(googlePay.intent, Activity.RESULT_OK, Intent().putExtra("paymentData", paymentData))
        rule.await { activity.screen() as? PreBookingConfirmationFragment }
        val title = rule.await { activity.view<TextView>(0).text.takeIf { it.isNotEmpty() } }
        assertTrue(title.toString(), title.startsWith("Pre-booking confirmed for ") && title.contains("3 Jun"))
        val body = rule.requests.single { it.path == "/v1/bookings" }.body.readUtf8()
        assertEquals("""{"offerId":"saloon","pickup":"53.35,-6.26","destination":"53.42,-6.27"}""", body)
    }

    @Test
    fun cancellingAsksInTheSheetThenCancelsAtTheServer() {
        rule.answers["POST /v1/bookings/b1/cancel"] = "204"
        val activity = rule.start()
        rule.component.activeBookingStore.get().activeBooking = Booking("b1", null, null, ZonedDateTime.of(2024, 6, 3, 14, 30, 0, 0, ZoneOffset.UTC))
        rule.component.bookingOfferStore.get().offer = fare
        CancelRideConfirmSelectedEvent.properties = null
        activity.booking().goToPreBookingConfirmation()
        val screen = rule.await { activity.screen() as? PreBookingConfirmationFragment }
        rule.await { activity.view<TextView>(0).text.takeIf { it.isNotEmpty() } }
        activity.view<Button>(1).performClick()
        val sheet = rule.await { screen.childFragmentManager.fragments.firstOrNull() as? ConfirmSheetFragment }
        val message = rule.await { sheet.dialog?.findViewById<FrameLayout>(R.id.container)?.getChildAt(1) as TextView? }
        assertEquals("Cancel this pre-booking?", message.text.toString())
        sheet.requireView().performClick()
        rule.await { rule.requests.find { it.path == "/v1/bookings/b1/cancel" } }
        rule.await { activity.screen()?.takeIf { rule.component.activeBookingStore.get().activeBooking == null && it !is PreBookingConfirmationFragment } }
        assertEquals(1250, rule.await { CancelRideConfirmSelectedEvent.properties }.values["fare_amount"])
    }

    @Test
    fun aRowReboundToTheOtherKindShowsItsOwnViews() {
        val adapter = OfferListAdapter()
        adapter.items = listOf(OfferListItemBottomSheetViewModel("o2", "Estate", "6", true) {}, OfferListItemViewModel("o1", "Saloon", null, isAccessible = false))
        val row = adapter.createViewHolder(FrameLayout(rule.app), 0)
        adapter.bindViewHolder(row, 1)
        adapter.bindViewHolder(row, 0)
        assertEquals(listOf(true, null), listOf(row.binding.root.isSelected, row.binding.root.contentDescription))
        adapter.bindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.binding.offerItemCost.visibility)
        assertEquals(listOf(false, ",Saloon"), listOf(row.binding.root.isSelected, row.binding.root.contentDescription))
    }
}
