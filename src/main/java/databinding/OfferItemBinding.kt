/*
 * Holds an offer row's views, found with requireViewById so that a missing id throws at
 * construction, and fills them from one of two kinds of item. A full offer shows car, cost and ETA
 * with optional extra info and coupon, gets a spoken description and reports its id when tapped; a
 * bottom-sheet entry shows only name and seats, marks the current choice as selected and clears
 * the description. Each branch sets every visibility, the selection and the listener, so a view
 * filled earlier from the other kind of item still shows correctly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import booking.offer.OfferListItem
import booking.offer.OfferListItemBottomSheetViewModel
import booking.offer.OfferListItemViewModel
import com.icabbi.callacarApp.R
import common.VisibleValue

/**
 * The views of an offer row (layout offer_item), filled from its item.
 */
class OfferItemBinding(val root: View) {
    val offerItemCar: ImageView = ViewCompat.requireViewById(root, R.id.offerItemCar)
    val offerItemName: TextView = ViewCompat.requireViewById(root, R.id.offerItemName)
    val offerItemSeats: TextView = ViewCompat.requireViewById(root, R.id.offerItemSeats)
    val offerItemExtraInfo: TextView = ViewCompat.requireViewById(root, R.id.offerItemExtraInfo)
    val offerItemCoupon: TextView = ViewCompat.requireViewById(root, R.id.offerItemCoupon)
    val offerItemCost: TextView = ViewCompat.requireViewById(root, R.id.offerItemCost)
    val offerItemEta: TextView = ViewCompat.requireViewById(root, R.id.offerItemEta)

    /** Shows the item; a tap selects its offer, and an offer row is read out as its description. */
    fun bind(item: OfferListItem) {
        // Any other kind of item leaves the views as they were.
        when (item) {
            is OfferListItemViewModel -> {
                listOf(offerItemCar, offerItemCost, offerItemEta).forEach { it.visibility = View.VISIBLE }
                // Clears a selection left by a bottom-sheet entry.
                root.isSelected = false
                offerItemCar.setImageDrawable(item.car)
                offerItemName.text = item.name
                offerItemSeats.text = item.seats
                offerItemCost.text = item.cost
                offerItemCost.contentDescription = item.costContentDescriptor
                offerItemEta.text = item.eta
                show(offerItemExtraInfo, item.extraInfo)
                show(offerItemCoupon, item.coupon)
                root.contentDescription = item.buildDescription(root.context)
                // With no selection callback set, the tap does nothing.
                root.setOnClickListener { item.onOfferItemSelected?.invoke(item.id) }
            }
            is OfferListItemBottomSheetViewModel -> {
                offerItemName.text = item.name
                offerItemSeats.text = item.seats
                listOf(offerItemCar, offerItemExtraInfo, offerItemCoupon, offerItemCost, offerItemEta)
                    .forEach { it.visibility = View.GONE }
                root.isSelected = item.isCurrent
                root.contentDescription = null
                root.setOnClickListener { item.onOfferItemSelected(item.id) }
            }
        }
    }

    private fun show(view: TextView, value: VisibleValue<String>?) {
        // Hidden when the value is null or not visible; the text is set either way, to null when
        // there is no value.
        view.visibility = if (value?.isVisible == true) View.VISIBLE else View.GONE
        view.text = value?.value
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            OfferItemBinding(inflater.inflate(R.layout.offer_item, parent, attachToParent))
    }
}
