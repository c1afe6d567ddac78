/*
 * Shows the rider's saved places one per line, with a retry-labelled button shown only when a load
 * fails. The presenter's retry starts out holding an event, so its observer loads as soon as the
 * view starts, and onRetry sets a fresh event to load again. Each load runs in the presenter's
 * scope and fetches favourites through a new PickupRepository.
 */
package places

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.booking.pickup.PickupRepository
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.appComponent
import app.wiring.actionButton
import app.wiring.column
import com.icabbi.callacarApp.R
import event.ResourceEvent
import kotlinx.coroutines.launch
import result.DataResult

/**
 * The places screen's presenter: [retry] asks for the places, as the screen opens and on [onRetry].
 */
class PlacesPresenter : ViewModel() {
    val retry = MutableLiveData(ResourceEvent(Unit))
    @JvmField val onRetry = { retry.value = ResourceEvent(Unit) }
}

/**
 * The places screen: the rider's saved places, or its retry button.
 */
class PlacesFragment : BaseFragment<PlacesPresenter>(PlacesPresenter::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        column(actionButton(R.string.button_retry, ClickHandler(this)), TextView(requireContext())).apply {
            // The button stays hidden until a load fails.
            getChildAt(0).isVisible = false
            presenter.retry.observe(viewLifecycleOwner) {
                presenter.viewModelScope.launch {
                    val places = (PickupRepository(context.appComponent.pickupApi.get()).fetchFavourites() as? DataResult.Success)?.value
                    // A failed fetch leaves places null, which shows the button and clears the
                    // text.
                    getChildAt(0).isVisible = places == null
                    (getChildAt(1) as TextView).text = places?.joinToString("\n") { it.name ?: it.address.name }
                }
            }
        }
}
