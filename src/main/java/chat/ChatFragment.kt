package chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import app.wiring.column
import com.icabbi.callacarApp.R

/**
 * The chat's presenter: the [message] being written and the [messages] sent.
 */
class ChatPresenter : ViewModel() {
    val message = MutableLiveData<String>()
    val messages = MutableLiveData<List<String>>(emptyList())

    /** Sends the message written, if any, and empties the field. */
    fun onSubmit() {
        val text = message.value?.trim()
        if (text.isNullOrEmpty()) return
        messages.value = messages.value.orEmpty() + text
        message.value = ""
    }
}

/**
 * The chat screen; its send button sends the message written.
 */
class ChatFragment : BaseFragment<ChatPresenter>(ChatPresenter::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = column(
        actionButton(R.string.button_send, ClickHandler(this)), field(presenter.message),
        TextView(requireContext()).apply { presenter.messages.observe(viewLifecycleOwner) { text = it.joinToString("\n") } }
    )
}
