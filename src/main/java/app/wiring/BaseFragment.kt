package app.wiring

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory

/**
 * A screen with a presenter: a view model of [presenterClass], kept for the screen's lifetime and
 * given the screen's application.
 */
abstract class BaseFragment<P : ViewModel>(private val presenterClass: Class<P>) : Fragment() {
    val presenter: P by lazy { ViewModelProvider(this, AndroidViewModelFactory(requireActivity().application))[presenterClass] }
}

/** The button of a screen's one action, which [listener] handles. */
fun Fragment.actionButton(listener: View.OnClickListener) =
    Button(requireContext()).apply { setOnClickListener(listener) }
