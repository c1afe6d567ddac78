package offerrepository

import faremodel.Fare
import result.DataResult

/** Gives the fare of the offer the passenger is looking at. */
interface BookingOfferRepository {
    fun getBookingOffer(): DataResult<Fare>
}
