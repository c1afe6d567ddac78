package app.wiring

import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import bindings.BottomSheetConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import confirm.ConfirmDialog

/**
 * The confirm sheet: the confirm button, with the view model's message pinned to the bottom of the
 * screen below it while the sheet moves.
 */
class ConfirmSheetFragment : ConfirmDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme).apply {
        setOnShowListener(BottomSheetShowListener(this, this@ConfirmSheetFragment, viewModel.message))
    }
}

/** Shows each message of the confirm view model in the confirm layout. */
class ConfirmObserver(private val binding: BottomSheetConfirmBinding) : Observer<String?> {
    override fun onChanged(value: String?) {
        binding.message.text = value
    }
}

/**
 * Once the confirm layout is laid out, keeps the sheet above it: the sheet's [coordinator] gets
 * the layout's height as its bottom margin, and the [container] lays them out again.
 */
class SheetLayoutRunnable(
    private val coordinator: CoordinatorLayout?,
    private val binding: BottomSheetConfirmBinding,
    private val container: FrameLayout?,
) : Runnable {
    override fun run() {
        (coordinator?.layoutParams as? MarginLayoutParams)?.bottomMargin = binding.mRoot.height
        container?.requestLayout()
    }
}
