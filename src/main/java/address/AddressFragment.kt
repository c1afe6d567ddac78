package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import com.icabbi.callacarApp.R
import event.ResourceEvent

/**
 * The address screen's presenter: [onSelect] hands the [address] shown on as [selected].
 */
class AddressPresenter : ViewModel() {
    val address = MutableLiveData<String>()
    val selected = MutableLiveData<ResourceEvent<String?>>()
    @JvmField val onSelect = { selected.value = ResourceEvent(address.value) }
}

/**
 * The address screen; its button selects the address shown.
 */
class AddressFragment : BaseFragment<AddressPresenter>(AddressPresenter::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(R.string.button_continue, ClickHandler(this))
}
