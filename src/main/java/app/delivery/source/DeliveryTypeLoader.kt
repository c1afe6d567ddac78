package app.delivery.source

import app.model.DeliveryOption
import app.result.Outcome

/**
 * Gives the delivery options that can be ordered.
 */
interface DeliveryTypeLoader {
    suspend fun loadDeliveryTypes(): Outcome<List<DeliveryOption>>
}
