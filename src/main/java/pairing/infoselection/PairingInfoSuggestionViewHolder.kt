/*
 * Wraps one data-bound suggestion row; VIEW_TYPE is the only type the adapter creates.
 */
package pairing.infoselection

import androidx.recyclerview.widget.RecyclerView

internal class PairingInfoSuggestionViewHolder(
    val binding: ListItemPairingInfoSuggestionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
