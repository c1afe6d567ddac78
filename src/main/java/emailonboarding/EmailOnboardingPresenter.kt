package emailonboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import names.profilePreferences
import names.profileValue

/**
 * The email onboarding screen's presenter: the [email] entered and the [step] shown.
 */
class EmailOnboardingPresenter(application: Application) : AndroidViewModel(application) {
    val email = profileValue(application, "email")
    var step = 1
}

/**
 * Submits the presenter's email to the user's profile. [completion] is the continuation that a
 * suspend lambda's compiled form takes; a new coroutine starts without one.
 */
class EmailOnboardingCoroutine(
    private val presenter: EmailOnboardingPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        profilePreferences(presenter.getApplication()).edit().putString("email", presenter.email.value).commit()
    }
}
