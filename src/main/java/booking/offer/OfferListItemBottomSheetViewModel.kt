/*
 * Holds one offer row for the bottom sheet, with its selection callback.
 */
package booking.offer

data class OfferListItemBottomSheetViewModel(
    val id: String,
    val name: String,
    val seats: String,
    val isCurrent: Boolean,
    val onOfferItemSelected: (String) -> Unit
) : OfferListItem
