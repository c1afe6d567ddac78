package app.booking.draft

import androidx.lifecycle.MutableLiveData
import app.model.Address
import org.threeten.bp.ZonedDateTime

/**
 * The booking the passenger is making: the destination and pick-up time chosen so far, if any.
 */
class BookingDraftStore {
    /** The destination each time it is set, for the screens that show it. */
    val destinationChanges = MutableLiveData<Address?>(null)

    @Volatile
    var destination: Address? = null
        set(value) {
            field = value
            destinationChanges.postValue(value)
        }

    /** The pick-up time; none books as soon as possible. */
    var time: ZonedDateTime? = null
}
