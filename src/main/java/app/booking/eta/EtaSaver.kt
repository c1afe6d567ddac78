/*
 * Suspending contract for storing a nullable eta and reporting a SaveResult.
 */
package app.booking.eta

import results.SaveResult

interface EtaSaver {
    suspend fun save(eta: Int?): SaveResult
}
