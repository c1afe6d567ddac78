package faremodel

/** How an offer's fare is given: only an arrival time, a fixed amount, or a range. */
enum class DomainFareType { ONLY_ETA, FIXED_FARE, RANGE }
