/*
 * Asks the pickup API for drivers near a point and returns the outcome as a DataResult.
 */
package drivers

import app.booking.pickup.PickupApi
import bookings.Driver
import mappers.toDataResult
import network.ApiClient
import result.DataResult

/**
 * The drivers the API sees around a place.
 */
class GetDriversAroundMeUseCase(private val api: ApiClient<PickupApi>) {
    /**
     * A success with no body becomes a failure, not an empty list.
     */
    suspend operator fun invoke(latitude: Double, longitude: Double): DataResult<List<Driver>> =
        api.call { api.service.getDriversAroundMe(latitude, longitude) }.toDataResult()
}
