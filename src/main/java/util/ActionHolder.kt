package util

import android.view.View
import app.wiring.ClickHandler

/**
 * An [action] that a tap on the view it is bound to runs.
 */
class ActionHolder(@JvmField val action: () -> Unit) {
    fun bind(view: View) = view.setOnClickListener(ClickHandler(this))
}
