package app.booking.draft

import androidx.lifecycle.MutableLiveData
import app.model.Address

/**
 * The booking the passenger is making: the destination chosen so far, if any.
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
}
