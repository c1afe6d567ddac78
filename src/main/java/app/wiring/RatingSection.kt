package app.wiring

/**
 * The last trip's rating prompt: its text, rating it with a number of stars, and dismissing it.
 */
class RatingSection(
    val description: String,
    val rateTripAction: (Int) -> Unit,
    val dismissRatingAction: () -> Unit
)
