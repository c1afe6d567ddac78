package itemlist

import android.view.View
import app.wiring.ClickHandler

/**
 * One row of a list; [onClick], when set, runs when it is tapped.
 */
class ItemHolder(@JvmField val onClick: (() -> Unit)?) {
    fun bind(view: View) = view.setOnClickListener(ClickHandler(this))
}
