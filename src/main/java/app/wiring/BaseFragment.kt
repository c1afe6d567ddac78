package app.wiring

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory

/**
 * A screen with a presenter: a view model of [presenterClass], kept for the screen's lifetime and
 * given the screen's application.
 */
abstract class BaseFragment<P : ViewModel>(private val presenterClass: Class<P>) : Fragment() {
    val presenter: P by lazy { ViewModelProvider(this, AndroidViewModelFactory(requireActivity().application))[presenterClass] }

    /** A text field two-way bound to [value]. */
    fun field(value: MutableLiveData<String>) = EditText(requireContext()).apply {
        value.observe(viewLifecycleOwner) { if (it != null && it != "$text") setText(it) }
        doAfterTextChanged { value.value = "$it" }
    }
}

/** The button of a screen's one action, labelled [word], which [listener] handles. */
fun Fragment.actionButton(word: Int, listener: View.OnClickListener) =
    Button(requireContext()).apply { setText(word); setOnClickListener(listener) }

/** A screen's [views], one under another. */
fun Fragment.column(vararg views: View) = LinearLayout(requireContext()).apply {
    orientation = LinearLayout.VERTICAL
    views.forEach(::addView)
}
