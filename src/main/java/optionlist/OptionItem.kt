package optionlist

import android.view.View
import app.wiring.ClickHandler

/**
 * One option of a list; [onClick], when set, runs when it is tapped.
 */
class OptionItem(@JvmField val onClick: (() -> Unit)?) {
    fun bind(view: View) = view.setOnClickListener(ClickHandler(this))
}
