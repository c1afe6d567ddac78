package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import event.ResourceEvent
import app.widget.UiCommand

/**
 * A screen's view model: [load] fills the screen, [refresh] updates it and [requestDismiss] asks
 * to close it. [loadState] is 2 while loading, 0 once loaded and 1 when the load failed.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val loadState = MutableLiveData<Int>()
    val uiState = MutableLiveData<ResourceEvent<UiCommand>>()

    abstract fun load()

    abstract fun refresh()

    abstract fun requestDismiss()

    /**
     * Posts the state, so it may be called from any thread.
     */
    fun setLoadState(state: Int) {
        loadState.postValue(state)
    }
}
