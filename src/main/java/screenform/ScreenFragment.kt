package screenform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import com.icabbi.callacarApp.R
import event.ResourceEvent

/**
 * A form's presenter: [onSubmit] tells the screen's host, through [submitted], that the form was
 * sent.
 */
class ScreenPresenter : ViewModel() {
    val submitted = MutableLiveData<ResourceEvent<Unit>>()

    fun onSubmit() {
        submitted.value = ResourceEvent(Unit)
    }
}

/**
 * A form screen; its submit button closes the keyboard and submits the form. [binding] holds its
 * view while the view exists.
 */
open class ScreenFragment : BaseFragment<ScreenPresenter>(ScreenPresenter::class.java) {
    @JvmField var binding: ViewDataBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        object : ViewDataBinding(actionButton(R.string.button_continue, ClickHandler(this@ScreenFragment))) {
            override fun executeBindings() = Unit
        }.also { binding = it }.mRoot

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
