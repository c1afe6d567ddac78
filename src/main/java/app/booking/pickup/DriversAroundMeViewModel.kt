/*
 * Contract for a nearby-drivers poller that is driven by a location, refresh, stop and clear, and
 * publishes its results through stateLiveData.
 */
package app.booking.pickup

import androidx.lifecycle.MutableLiveData
import geo.Coordinates
import event.ResourceEvent

internal interface DriversAroundMeViewModel {

    val stateLiveData: MutableLiveData<ResourceEvent<DriversAroundMeState>>

    fun setLocation(locationCoordinates: Coordinates)

    fun clear()

    fun refresh()

    fun stop()

}
