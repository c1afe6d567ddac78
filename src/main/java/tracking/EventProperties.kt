package tracking

/**
 * Extra values sent with an event, by key; a null value is left out.
 */
open class EventProperties(val values: Map<String, Any?>) {

    /** An offer's fare in minor units, its fare type and the booking's payment method type. */
    constructor(fareAmount: Int?, fareType: String, paymentMethodType: String?) : this(
        mapOf("fare_amount" to fareAmount, "fare_type" to fareType, "payment_method_type" to paymentMethodType)
    )

    /** A deep link's host, path and HTML-encoded query. */
    constructor(host: String, path: String, query: String?) : this(
        mapOf("host" to host, "path" to path, "query" to query)
    )
}
