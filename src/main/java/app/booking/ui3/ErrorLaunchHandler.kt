/*
 * Callback that ignores the throwable and runs ErrorHandlingCoroutine on the main dispatcher in
 * the view model's scope.
 */
package app.booking.ui3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ErrorLaunchHandler(private val viewModel: BookingViewModel) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            ErrorHandlingCoroutine(viewModel).run()
        }
    }
}
