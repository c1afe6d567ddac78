package booking.offer

/**
 * A row of an offer list: an offer on the offer screen, or one in the offers bottom sheet.
 */
interface OfferListItem
