/*
 * Fills an analytics event with details of the current booking offer and then sends it. The active
 * booking is read first, and a failure there only leaves it null, so the payment method property
 * becomes null and the event is still sent. On success the offer supplies the rating, the fare
 * type name and the payment method type; on failure the event's properties are cleared. The use
 * case receives the event in both cases.
 */
package app.analytics

import app.mapping.toBookingPayment
import bookingmodel.Booking
import bookingrepository.ActiveBookingRepository
import com.icabbi.core.data.model.fare.FareType
import faremodel.DomainFareType
import faremodel.Fare
import offerrepository.BookingOfferRepository
import result.DataResult
import tracking.AnalyticsEvent
import tracking.EventProperties
import tracking.TrackAnalyticsEventUseCase
import kotlin.math.roundToInt

class BookingOfferAnalyticsTracker(
    private val offerRepository: BookingOfferRepository,
    private val bookingRepository: ActiveBookingRepository,
    private val trackEventUseCase: TrackAnalyticsEventUseCase
) : AnalyticsEventTracker {

    override suspend fun track(event: AnalyticsEvent) {
        val booking = when (val bookingResult = bookingRepository.getActiveBooking()) {
            is DataResult.Success -> bookingResult.value as Booking

            is DataResult.Failure -> null
        }

        when (val result = offerRepository.getBookingOffer()) {
            is DataResult.Success -> {
                val offer = result.value as Fare

                // fare amount in minor currency units
                val rating = when (offer.type) {
                    DomainFareType.ONLY_ETA, DomainFareType.FIXED_FARE -> {
                        // E.g. 12.5 gives 1250; roundToInt rounds, so 0.29 gives 29. A null amount
                        // gives null.
                        offer.amount?.times(100)?.roundToInt()
                    }

                    // Range fares send no rating, whatever amount the offer holds.
                    DomainFareType.RANGE -> null
                }

                val fareType = when (offer.type) {
                    DomainFareType.ONLY_ETA -> FareType.ESTIMATE
                    DomainFareType.FIXED_FARE -> FareType.FIXED_FARE
                    DomainFareType.RANGE -> FareType.RANGE
                }.toString()

                // This is null when the active booking could not be loaded or when
                // toBookingPayment returns null.
                val paymentMethodType =
                    toBookingPayment(booking?.paymentMethod)?.type?.name

                event.properties = EventProperties(
                    rating,
                    fareType,
                    paymentMethodType,
                )
            }

            is DataResult.Failure -> {
                event.properties = null
            }
        }

        trackEventUseCase(event)
    }
}
