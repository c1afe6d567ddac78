/*
 * Builds the pairing screen in code: a reference field, a status line, a code field hidden at
 * first, and the suggestions list, stacked vertically. An editor action on the reference field
 * stores its text in query and starts a search; one on the code field sends the code for
 * validation. Live-data observers keep the views in step, and a pairing intent reveals the code
 * field and shows its status.
 */
package pairing.infoselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wiring.appComponent
import com.icabbi.callacarApp.R
import viewmodel.ViewModelFactory

/** The pairing screen: a booking reference to search, what it finds, and the picked ride's code. */
class PairingInfoSelectionFragment : Fragment() {

    /**
     * Created on first use, which needs an attached context; the factory comes from the app
     * component's map keyed by the view model's class name, and getValue throws if none is
     * registered.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(requireContext().appComponent.viewModels.getValue(PairingInfoSelectionViewModel::class.java.name)))
            .get(PairingInfoSelectionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = with(viewModel) {
        val context = inflater.context
        val reference = EditText(context).apply { setHint(R.string.pair_pay_search_driver_hint); isSingleLine = true }
        val state = TextView(context)
        val code = EditText(context).apply { setHint(R.string.pair_pay_code_hint); isSingleLine = true; visibility = View.GONE }
        // The adapter reads the latest list each time it asks, empty before any arrives, so
        // notifying it is enough to refresh.
        val adapter = PairingInfoSuggestionsAdapter { suggestionsLiveData.value.orEmpty() }
        reference.setOnEditorActionListener { _, _, _ ->
            query.value = reference.text.toString()
            onSearch()
            true
        }
        code.setOnEditorActionListener { _, _, _ ->
            onCodeEntered(code.text.toString())
            true
        }
        val owner = viewLifecycleOwner
        loading.observe(owner) { reference.isEnabled = !it }
        suggestionsLiveData.observe(owner) {
            state.text = null
            adapter.notifyDataSetChanged()
        }
        stateLiveData.observe(owner) {
            // Any state other than Unavailable, such as Empty, shows the empty-search text.
            val unavailable = it.content is ViewState.Unavailable
            state.setText(if (unavailable) R.string.pair_pay_search_driver_unavailable else R.string.pair_pay_search_driver_empty)
        }
        errorLiveData.observe(owner) { state.text = it.message }
        pairingIntent.observe(owner) {
            code.visibility = View.VISIBLE
            state.text = it.status
        }
        val list = RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(reference, state, code, list).forEach(::addView)
        }
    }
}
