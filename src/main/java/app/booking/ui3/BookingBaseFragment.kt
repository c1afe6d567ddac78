/*
 * Base for booking child fragments that pass their own navigation and dialog events up to one
 * activity-scoped BookingViewModel, so the activity observes a single stream of events.
 */
package app.booking.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.base.BaseViewModel
import viewmodel.ViewModelFactory
import app.wiring.ViewModelFragment

/**
 * Base fragment for booking child fragments that share [BookingViewModel].
 */
internal abstract class BookingBaseFragment<T : BaseViewModel>(
    viewModelClass: Class<T>,
) : ViewModelFragment<T>(viewModelClass) {

    /** Factory for the activity-scoped [BookingViewModel]. */
    lateinit var sharedViewModelFactory: ViewModelFactory<BookingViewModel>

    /**
     * Stored in the activity's ViewModelStore, so all fragments in that activity share one
     * instance; sharedViewModelFactory must be set before first access or the lateinit read
     * throws.
     */
    val sharedViewModel: BookingViewModel by createViewModelLazy(
        viewModelClass = BookingViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { sharedViewModelFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observers are bound to viewLifecycleOwner, so forwarding stops when the fragment's view
        // is destroyed.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            sharedViewModel.navigationEvent.postValue(it)
        }
        viewModel.dialogEvent.observe(viewLifecycleOwner) {
            sharedViewModel.dialogEvent.postValue(it)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val logScreenView: Boolean = true
}
