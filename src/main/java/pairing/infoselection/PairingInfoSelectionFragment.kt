package pairing.infoselection

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.wiring.PassengerAppBase
import app.wiring.PassengerAppComponent
import com.icabbi.callacarApp.R
import viewmodel.ViewModelFactory

/**
 * The pairing screen: a booking reference searched on its field's action, the rides it finds,
 * and the code field of the picked one, validated on its action.
 */
class PairingInfoSelectionFragment : Fragment(R.layout.fragment_pairing_info_selection) {

    val viewModel by lazy {
        val component = (requireActivity().application as PassengerAppBase).getComponent() as PassengerAppComponent
        ViewModelProvider(this, ViewModelFactory(component.viewModels.getValue(PairingInfoSelectionViewModel::class.java.name)))
            .get(PairingInfoSelectionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val reference = view.findViewById<EditText>(R.id.pairing_reference)!!
        val code = view.findViewById<EditText>(R.id.pairing_code)!!
        val state = view.findViewById<TextView>(R.id.pairing_state)!!
        val adapter = PairingInfoSuggestionsAdapter { viewModel.suggestionsLiveData.value.orEmpty() }
        view.findViewById<RecyclerView>(R.id.pairing_suggestions)!!.adapter = adapter
        reference.setOnEditorActionListener { _, _, _ ->
            viewModel.query.value = reference.text.toString()
            viewModel.onSearch()
            true
        }
        code.setOnEditorActionListener { _, _, _ ->
            viewModel.onCodeEntered(code.text.toString())
            true
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.pairing_progress)!!.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.suggestionsLiveData.observe(viewLifecycleOwner) {
            state.text = null
            adapter.notifyDataSetChanged()
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            state.setText(if (it.content is ViewState.Unavailable) R.string.pair_pay_search_driver_unavailable else R.string.pair_pay_search_driver_empty)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { state.text = it.message }
        viewModel.pairingIntent.observe(viewLifecycleOwner) { code.visibility = View.VISIBLE }
        viewModel.paired.observe(viewLifecycleOwner) { state.setText(R.string.pair_pay_paired) }
    }
}
