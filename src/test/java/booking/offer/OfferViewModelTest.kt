package booking.offer

import android.os.Looper
import android.widget.FrameLayout
import com.icabbi.core.domain.model.booking.DomainOffer
import common.VisibleValue
import faremodel.DomainFareType
import faremodel.Fare
import flags.Flag
import kotlinx.coroutines.runBlocking
import offerrepository.BookingOfferStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("offer", 0)
    private val offers = BookingOfferStore()

    private fun viewModel(flightNumber: Boolean) = OfferViewModelImpl(
        GetFeatureDialogEnabledEitherUseCase(Flag(flightNumber), prefs, "flight_shown"),
        GetFeatureDialogEnabledEitherUseCase(Flag(true), prefs, "native_shown"),
        ExtractGooglePayPaymentMethodUseCase(), SaveReceivedGooglePayPaymentMethodUseCase(prefs), UpsertOfferUseCase(offers)
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun onLoadDialogsSkipAnOffFeatureAndAskOnce() {
        val vm = viewModel(flightNumber = false)
        vm.requestOnLoadDialogs(); idle()
        assertNull(vm.showFlightNumberDialogEvent.value)
        assertNotNull(vm.showNativePayDialogEvent.value)

        val flight = viewModel(flightNumber = true)
        flight.requestOnLoadDialogs(); idle()
        assertTrue(FlightNumberEnteredFunction(flight)("ei123"))
        assertFalse(FlightNumberEnteredFunction(flight)("hello"))
        flight.showFlightNumberDialogEvent.value!!.content.onDismissed(); idle()
        assertNull(flight.showNativePayDialogEvent.value)
    }

    @Test
    fun googlePayResultAndOfferSaveGoOnOrAskToTryAgain() = runBlocking {
        val vm = viewModel(flightNumber = false)
        vm.saveCurrentOffer(); idle()
        assertNotNull(vm.tryAgain.value)
        val offer = DomainOffer("o1", "Saloon", 4, 5, false, Fare(DomainFareType.FIXED_FARE, 12.5))
        vm.latestOffers.value = offer
        vm.saveCurrentOffer()
        assertEquals(offer.fare, offers.offer)
        vm.requestGooglePayPaymentMethodFromIntent("""{"paymentMethodData":{"tokenizationData":{"token":"t1"}}}""")
        idle()
        assertEquals("t1", prefs.getString(SaveReceivedGooglePayPaymentMethodUseCase.KEY, null))
        assertEquals(offer, vm.prebookRequest.value!!.content)
        BookingValidationErrorDialogShownCallback(vm)(); idle()
        assertEquals(false, vm.isBooking.value)
    }

    @Test
    fun offerRowsDescribeAndSelectTheirOffer() {
        var selected: String? = null
        val item = OfferListItemViewModel(
            "o1", "Saloon", null, "4", "€12", "12 euro", "5 min", coupon = VisibleValue(true, "10% off"),
            isAccessible = true, onOfferItemSelected = { selected = it }
        )
        val adapter = OfferListAdapter()
        adapter.items = listOf(item, OfferListItemBottomSheetViewModel("o2", "Estate", "6", true) { selected = it })
        val row = adapter.createViewHolder(FrameLayout(app), OfferViewHolder.VIEW_TYPE)
        adapter.bindViewHolder(row, 0)
        assertEquals(",Saloon,4 passengers,Wheelchair accessible,5 min,12 euro,10% off", row.binding.root.contentDescription)
        row.binding.root.performClick()
        assertEquals("o1", selected)
        adapter.bindViewHolder(row, 1)
        row.binding.root.performClick()
        assertEquals("o2", selected)
    }
}
