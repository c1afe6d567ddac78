package bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/**
 * Binding of layout_bottom_sheet_confirm: the [message] to confirm.
 */
class BottomSheetConfirmBinding(root: View) : ViewDataBinding(root) {
    @JvmField val message = root as TextView

    override fun executeBindings() = Unit
}
