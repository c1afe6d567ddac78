/*
 * Shows a list of OfferListItem rows in a RecyclerView. Each row inflates an OfferItemBinding that
 * binds its item, and all rows share one view type.
 */
package booking.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.OfferItemBinding

/**
 * Shows a list of offers, or of the offers bottom sheet's rows.
 */
class OfferListAdapter : RecyclerView.Adapter<OfferViewHolder>() {
    var items: List<OfferListItem> = emptyList()
        set(value) {
            field = value
            // Every new list redraws all rows, since no diff is computed.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = OfferViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferViewHolder(OfferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) = holder.binding.bind(items[position])
}
