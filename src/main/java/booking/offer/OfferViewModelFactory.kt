package booking.offer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEventTracker
import app.booking.draft.BookingDraftStore
import app.booking.pickup.BookingBody
import app.booking.pickup.PickupApi
import app.booking.pickup.PickupRepository
import app.booking.ui.BookingViewModel as PaymentRowViewModel
import app.bookingdata.ActiveBookingSource
import app.confirmation.PreBookingConfirmationViewModel
import app.formatting.DateFormatter
import app.labels.LabelProvider
import app.nav.BookingFragment
import app.result.ActionResult
import bookingmodel.Booking
import bookingmodel.PaymentMethodType
import bookingrepository.ActiveBookingStore
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.core.domain.model.booking.DomainOffer
import flags.Flag
import network.ApiClient
import network.NetworkResponse
import offerrepository.BookingOfferStore
import resources.ResourceProvider
import result.DataResult
import viewmodel.ViewModelFactory

/**
 * Builds the offers and confirmation screens' view models over the app's preferences, stores,
 * tracker and the API's features, and makes their calls: the offers from the map's pickup to the
 * draft's destination, and the booking of one at the draft's time, active until cancelled.
 * [navigator] leads on; [bookingViewModelFactory] makes the flow's shared view model.
 */
class OfferViewModelFactory(
    private val application: Application,
    private val offers: BookingOfferStore,
    private val bookings: ActiveBookingStore,
    private val tracker: AnalyticsEventTracker,
    private val api: ApiClient<PickupApi>,
    val draft: BookingDraftStore,
    val navigator: BookingFragment,
    val bookingViewModelFactory: ViewModelFactory<BookingViewModel>,
) : ViewModelProvider.Factory {
    private val pickup get() = (navigator.activity as BookingActivity).viewModel.mapPosition?.let { "${it.first},${it.second}" }
    private val destination get() = draft.destination?.let { "${it.latitude},${it.longitude}" }

    private val preferences get() = application.getSharedPreferences("offers", 0)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.cast(
            if (modelClass == OfferViewModelImpl::class.java) OfferViewModelImpl(
                GetFeatureDialogEnabledEitherUseCase({ features()?.flightNumber }, preferences, "flight_number_shown"),
                GetFeatureDialogEnabledEitherUseCase({ features()?.nativePay }, preferences, "native_pay_shown"),
                ExtractGooglePayPaymentMethodUseCase(), SaveReceivedGooglePayPaymentMethodUseCase(preferences), UpsertOfferUseCase(offers)
            ) else PreBookingConfirmationViewModel(
                application, object : LabelProvider {}, navigator::end, { ActionResult.Success }, { ActionResult.Success }, {}, DateFormatter(),
                ActiveBookingSource(bookings), tracker
            )
        )!!
    }

    /** The booking's payment method: Google Pay once it saved one, else cash. */
    val paymentMethod get() = if (preferences.contains(SaveReceivedGooglePayPaymentMethodUseCase.KEY))
        PaymentMethodType.GOOGLE_PAY else PaymentMethodType.CASH

    /** The payment method row's view model, enabled as the features' native pay is. */
    suspend fun paymentRow() =
        PaymentRowViewModel(application, tracker, ResourceProvider(application), navigator, {}, {}, {}, Flag(features()?.nativePay == true))

    private suspend fun features() = (PickupRepository(api).fetchFeatures() as? DataResult.Success)?.value

    suspend fun fetchOffers() = api.call { api.service.getOffers(pickup, destination) }.body()

    suspend fun book(offer: DomainOffer, flightNumber: String?) =
        api.call { api.service.book(BookingBody(offer.id, pickup, destination, flightNumber, draft.time?.toInstant()?.toString())) }.body()
            ?.let { bookings.activeBooking = Booking(it.id, null, paymentMethod.name, it.time) } != null

    suspend fun cancel(): Boolean {
        val cancelled = bookings.activeBooking?.let { api.call { api.service.cancelBooking(it.id) } } is NetworkResponse.Success
        if (cancelled) bookings.activeBooking = null
        return cancelled
    }

    private fun <T> NetworkResponse<T>.body() = (this as? NetworkResponse.Success)?.body
}
