package confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wiring.ClickHandler
import app.wiring.actionButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icabbi.callacarApp.R
import event.ResourceEvent
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import payment.PaymentRequest

/** How a confirmation ended. */
enum class ConfirmResult { CONFIRMED }

/**
 * What the user is asked to confirm ([message]), the payment that waits for it ([pendingRequest]),
 * and the answers: [confirmed], then whether the payment went through ([sent]).
 */
class ConfirmViewModel : ViewModel() {
    val message = MutableLiveData<String>()
    @JvmField val confirmed = MutableLiveData<ResourceEvent<ConfirmResult>>()
    @JvmField var pendingRequest: PaymentRequest? = null
    val sent = MutableLiveData<Boolean>()
}

/**
 * Sends a confirmed payment request and posts whether it succeeded. [completion] is the
 * continuation that a suspend lambda's compiled form takes; a new coroutine starts without one.
 */
class ConfirmCoroutine(
    private val request: PaymentRequest,
    private val viewModel: ConfirmViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val succeeded = try {
            request.call.execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
        viewModel.sent.postValue(succeeded)
    }
}

/**
 * A sheet asking the user to confirm; its confirm button closes it and confirms.
 */
open class ConfirmDialog : BottomSheetDialogFragment() {
    val viewModel: ConfirmViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(R.string.button_yes_cancel_it, ClickHandler(this))
}
