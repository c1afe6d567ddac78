package app.booking.draft

import app.model.Address

/**
 * The booking the passenger is making: the destination chosen so far, if any.
 */
class BookingDraftStore {
    @Volatile
    var destination: Address? = null
}
