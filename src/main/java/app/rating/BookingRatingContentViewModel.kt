/*
 * Holds the rating screen's subtitle text and whether to show it.
 */
package app.rating

data class BookingRatingContentViewModel(
    val content: String?,
    val isContentVisible: Boolean
)
