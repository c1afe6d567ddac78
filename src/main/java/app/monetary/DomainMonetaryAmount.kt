/*
 * Holds the kind of a monetary amount together with two optional values, both null by default.
 */
package app.monetary

internal data class DomainMonetaryAmount(
    val type: MonetaryAmountType,
    val amountAsType: Double? = null,
    val currencyAmount: Double? = null,
)
