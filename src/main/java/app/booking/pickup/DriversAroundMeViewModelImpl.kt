/*
 * Polls for drivers near a stored location every ten seconds and publishes them as map markers
 * through stateLiveData. setLocation or refresh starts a single Timer. Each tick runs under this
 * object's monitor and starts a request on the IO dispatcher unless the previous one is still
 * running. Each successful result is compared with the last one to attach how far each driver
 * moved. stop cancels the timer and the request, after which polling can start again.
 */
package app.booking.pickup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import bookings.Driver
import drivers.GetDriversAroundMeUseCase
import geo.Coordinates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import maps.calculateDistance
import markers.DriverMarker
import event.ResourceEvent
import result.DataResult as Resource
import java.util.Timer
import java.util.TimerTask

internal class DriversAroundMeViewModelImpl(
        application: Application,
        private val driversUseCase: GetDriversAroundMeUseCase
) : BaseViewModel(application), DriversAroundMeViewModel {

    /**
     * Read once when a timer starts, and the task keeps using those captured coordinates even if
     * setLocation changes this field later.
     */
    private var location: Coordinates? = null
    /**
     * Last successful driver list, kept only to work out how far each driver moved on the next
     * update.
     */
    private var driversAroundMe: List<Driver>? = null
    private var refreshTimer: Timer? = null
    private var refreshJob: Job? = null
    override val stateLiveData = MutableLiveData<ResourceEvent<DriversAroundMeState>>()

    override fun setLocation(locationCoordinates: Coordinates) {
        this.location = locationCoordinates

        startRefreshTimer()
    }

    /**
     * Does not touch the timer, so the next successful tick posts drivers again, all with null
     * distances because there is no previous list.
     */
    override fun clear() {
        stateLiveData.postValue(ResourceEvent(DriversAroundMeState(drivers = emptyList())))
        location = null
        driversAroundMe = null
    }

    @Synchronized
    private fun startRefreshTimer() {
        val location = this.location
        // Does nothing without a location or while a timer exists, so repeated calls never stack
        // timers.
        if (location != null && refreshTimer == null) {
            refreshTimer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {

                    override fun run() = synchronized(this@DriversAroundMeViewModelImpl) {
                        // Skips a tick after stop, and while the previous request is still
                        // running, so slow responses never overlap.
                        if (refreshTimer === this@apply && (refreshJob == null || refreshJob?.isCompleted == true)) {
                            refreshJob = viewModelScope.async(Dispatchers.IO) {
                                val resource = driversUseCase(
                                        latitude = location.latitude,
                                        longitude = location.longitude
                                )

                                if (resource is Resource.Success) {
                                    val drivers = resource.value

                                    val previousDriverLocations = driversAroundMe

                                    // Pairs each driver's current coordinates with those of the
                                    // same id in the previous list, or with null for a driver not
                                    // seen before.
                                    val distances = drivers.map { driver ->
                                        val previousDriverLocation = previousDriverLocations?.firstOrNull {
                                            it.id == driver.id
                                        }

                                        driver.address?.coordinates to previousDriverLocation?.address?.coordinates
                                    }.map {
                                        val firstLocation = it.first
                                        val secondLocation = it.second

                                        // If driver A moved from P1 to P2, it gets
                                        // calculateDistance(P1, P2). A new driver, or one that has
                                        // not moved, gets null.
                                        if (firstLocation == secondLocation || secondLocation == null) {
                                            return@map null
                                        }

                                        // pass it last location and first location
                                        calculateDistance(secondLocation, firstLocation)?.toFloat()
                                    }

                                    // The indexes line up because both maps keep the order of the
                                    // drivers.
                                    val driversInfoList = drivers.mapIndexed { index, driver ->
                                        DriverMarker(
                                                id = driver.id,
                                                coordinates = driver.address?.coordinates,
                                                distance = distances[index]
                                        )
                                    }

                                    // so we can calculate the distances between updates
                                    driversAroundMe = resource.value

                                    // Failed results post nothing and keep the previous list;
                                    // postValue is used because this runs on an IO thread.
                                    stateLiveData.postValue(ResourceEvent(DriversAroundMeState(drivers = driversInfoList)))
                                }
                            }
                        }
                    }

                }, 0, 1000 * 10.toLong())
            }
        }
    }

    override fun refresh() {
        startRefreshTimer()
    }

    @Synchronized
    override fun stop() {
        // Shares the monitor with ticks, so no new request starts partway through; clearing
        // refreshTimer lets startRefreshTimer create a fresh one.
        refreshJob?.cancel()
        refreshTimer?.cancel()
        refreshTimer = null
    }

}
