package places

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import event.ResourceEvent
import functions.Action

/**
 * The places screen's presenter: [onRetry] asks, through [retry], for the places again.
 */
class PlacesPresenter : ViewModel() {
    val retry = MutableLiveData<ResourceEvent<Unit>>()
    @JvmField val onRetry = Action { retry.value = ResourceEvent(Unit) }
}

/**
 * The places screen; its retry button retries loading them.
 */
class PlacesFragment : BaseFragment<PlacesPresenter>(PlacesPresenter::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(ClickHandler(this))

    companion object {
        const val ARG_ID = 5
    }
}
