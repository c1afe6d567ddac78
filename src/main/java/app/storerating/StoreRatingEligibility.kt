package app.storerating

import result.DataResult

/**
 * Whether a ride rating of the given whole stars may lead to asking for a store rating.
 */
interface StoreRatingEligibility {
    suspend fun isEligible(stars: Int): DataResult<Boolean>
}

/**
 * Eligible from [minStars] whole stars up.
 */
class StarThresholdEligibility(private val minStars: Int = 4) : StoreRatingEligibility {
    override suspend fun isEligible(stars: Int): DataResult<Boolean> = DataResult.Success(stars >= minStars)
}
