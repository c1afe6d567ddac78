package faremodel

/**
 * An offer's fare; amount is in major currency units and is null when none is quoted.
 */
data class Fare(
    val type: DomainFareType,
    val amount: Double?
)
