/*
 * Serves a fixed list of delivery options without any I/O: four DeliveryType values map one-to-one
 * to DeliveryOption, in grocery, pharmacy, restaurant, other order, and the result is always a
 * Success.
 */
package app.delivery

import com.icabbi.core.data.model.booking.local.DeliveryType
import app.delivery.source.DeliveryTypeLoader
import app.model.DeliveryOption
import app.result.Outcome

internal class DeliveryTypeMapper : DeliveryTypeLoader {

    override suspend fun loadDeliveryTypes(): Outcome<List<DeliveryOption>> {
        val options =
            listOf(DeliveryType.grocery, DeliveryType.pharmacy, DeliveryType.restaurant, DeliveryType.other)
                .map { type ->
                    type.run {
                        when (type) {
                            DeliveryType.grocery -> DeliveryOption.GROCERY
                            DeliveryType.pharmacy -> DeliveryOption.PHARMACY
                            DeliveryType.restaurant -> DeliveryOption.RESTAURANT
                            DeliveryType.other -> DeliveryOption.OTHER
                        }
                    }
                }
        // Callers never receive a Failure from this loader.
        return Outcome.Success(options)
    }
}
