/*
 * Holds the inflated offer item binding for a RecyclerView row; VIEW_TYPE 0 tags this row kind.
 */
package booking.offer

import androidx.recyclerview.widget.RecyclerView

import databinding.OfferItemBinding

class OfferViewHolder(val binding: OfferItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }
}
