package offerrepository

import faremodel.Fare
import errors.DataError
import result.DataResult

/**
 * The app's one store of the current offer's fare: set when an offer is shown, cleared with null.
 */
class BookingOfferStore : BookingOfferRepository {
    @Volatile
    var offer: Fare? = null

    override fun getBookingOffer(): DataResult<Fare> =
        offer?.let { DataResult.Success(it) } ?: DataResult.Failure(DataError("no current offer"))
}
