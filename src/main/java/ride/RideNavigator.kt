/*
 * Extends Navigator with ride-tracking moves; four of its eight methods suspend and need a
 * coroutine.
 */
package ride

import navigation.Navigator

/**
 * The steps of ride tracking.
 */
interface RideNavigator : Navigator {
    suspend fun end()
    fun goToCall()
    suspend fun goToDriverDetailsCancellationReasons()
    fun goToDriverDetails()
    fun goToRideRating()
    fun goToSetTip()
    suspend fun goToStore()
    suspend fun updateRideTrackingStep()
}
