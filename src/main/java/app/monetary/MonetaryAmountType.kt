/*
 * Three kinds of monetary amount: currency, percentage or unknown.
 */
package app.monetary

internal enum class MonetaryAmountType {
    CURRENCY,
    PERCENTAGE,
    UNKNOWN
}
