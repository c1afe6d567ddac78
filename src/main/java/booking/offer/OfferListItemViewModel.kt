/*
 * Carries display data for one offer row and joins it into a single accessibility description
 * string.
 */
package booking.offer

import android.content.Context
import android.graphics.drawable.Drawable

import com.icabbi.callacarApp.R
import common.VisibleValue

data class OfferListItemViewModel(
    val id: String,
    val name: String,
    val car: Drawable?,
    val seats: String = "",
    val cost: String = "",
    val costContentDescriptor: String = "",
    val eta: String = "",
    val extraInfo: VisibleValue<String>? = VisibleValue(isVisible = false),
    val coupon: VisibleValue<String>? = VisibleValue(isVisible = false),
    val isAccessible: Boolean,
    val onOfferItemSelected: ((String) -> Unit)? = null
) : OfferListItem {
    /**
     * Each present part is appended with a leading comma, so a non-empty result starts with a
     * comma and a row with no parts gives an empty string; e.g. name "Saloon", seats "4", eta "5
     * min" gives ",Saloon,<4-passenger plural>,5 min".
     */
    fun buildDescription(context: Context) = StringBuilder().apply {
        if (name.length > 0) {
            append(",${name}")
        }
        if (seats.length > 0) {
            // A non-empty seats value must parse as an integer, since it picks the plural form.
            append(",${String.format(context.resources.getQuantityString(R.plurals.offers_screen_label_passengers, seats.toInt(), seats))}")
        }
        if (isAccessible) {
            append(",${context.getString(R.string.booking_screen_button_wheelchair_accessibility)}")
        }
        if (eta.length > 0) {
            append(",$eta")
        }
        if (costContentDescriptor.length > 0) {
            append(",$costContentDescriptor")
        }
        coupon?.let {
            if (it.isVisible) {
                append(",${it.value}")
            }
        }
    }.toString()
}
