package cancellation

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transport.ActionRunnable
import databinding.CancellationReasonItemWithTextCellBinding

/**
 * The row of the cancellation reasons in which the passenger writes their own reason.
 */
class CancellationReasonItem(@JvmField val binding: CancellationReasonItemWithTextCellBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** Shows the reason written so far; with focus, the keyboard opens on the text field. */
    fun bind(reason: String?, focus: Boolean) {
        val field = binding.cancellationReasonItemWithTextCellCustomReasonText
        field.setText(reason)
        field.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) v.post(ActionRunnable(v as TextView))
        }
        if (focus) field.post(ActionRunnable(this))
    }
}
