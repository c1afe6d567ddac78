/*
 * Attaches the active booking's id and car id to an analytics event, then sends it through the use
 * case. When the booking can't be loaded, the properties are set to null, so a value left from an
 * earlier call is not sent again.
 */
package app.analytics

import bookingmodel.Booking
import bookingrepository.ActiveBookingRepository
import result.DataResult
import tracking.AnalyticsEvent
import tracking.RideProperties
import tracking.TrackAnalyticsEventUseCase

class RideTrackingAnalyticsTracker(
    private val rideTrackingRepository: ActiveBookingRepository,
    private val trackEventUseCase: TrackAnalyticsEventUseCase
) : AnalyticsEventTracker {

    override suspend fun track(event: AnalyticsEvent) {
        when (val result = rideTrackingRepository.getActiveBooking()) {
            is DataResult.Success -> {
                val rideInfo = (result.value as Booking).let {
                    RideProperties(
                        bookingId = it.id,
                        carId = it.carId,
                    )
                }

                event.properties = rideInfo
            }

            is DataResult.Failure -> event.properties = null
        }
        trackEventUseCase(event)
    }
}
