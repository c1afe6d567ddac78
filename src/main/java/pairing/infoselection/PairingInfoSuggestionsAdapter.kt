/*
 * Shows pairing suggestion rows in a RecyclerView from a supplier that is read again on every
 * count and bind, so the list must not change between those calls without a notify. Every position
 * maps to a single view type. onCreateViewHolder inflates the data-bound row, and onBindViewHolder
 * assigns the item and sends row clicks to the item's callback.
 */
package pairing.infoselection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.icabbi.callacarApp.booking.R

internal class PairingInfoSuggestionsAdapter(
    private val items: () -> List<PairingInfoSuggestionsItemViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int = PairingInfoSuggestionViewHolder.VIEW_TYPE

    override fun getItemCount(): Int = items().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PairingInfoSuggestionViewHolder) {
            val item = items()[position]
            holder.binding.apply {
                viewModel = item
                // The position is read when the click happens, not when the row is bound, so moved
                // rows report where they are now.
                this.root.setOnClickListener { item.onClick?.invoke(holder.adapterPosition) }
                // This applies the new viewModel at once, so a recycled row does not briefly show
                // the previous item.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater =
            parent.rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        return when (viewType) {
            PairingInfoSuggestionViewHolder.VIEW_TYPE -> PairingInfoSuggestionViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.list_item_pairing_info_suggestions,
                    parent,
                    false
                )
            )

            else -> throw Exception("Unhandled view type : $viewType")
        }
    }
}
