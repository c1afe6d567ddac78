package names

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The user's profile as this device keeps it: names, email and communication language. */
fun profilePreferences(context: Context): SharedPreferences = context.getSharedPreferences("profile", Context.MODE_PRIVATE)

/** A presenter's value that starts as the profile's [key]. */
fun profileValue(context: Context, key: String) = MutableLiveData<String>(profilePreferences(context).getString(key, null))

/**
 * The names screen's presenter: the [firstName] and [lastName] entered.
 */
open class NamesPresenter(application: Application) : AndroidViewModel(application) {
    val firstName = profileValue(application, "first_name")
    val lastName = profileValue(application, "last_name")

    /** Keeps the names entered in the user's profile. */
    fun save() {
        profilePreferences(getApplication()).edit()
            .putString("first_name", firstName.value).putString("last_name", lastName.value).apply()
    }
}

/**
 * Submits the presenter's names. [completion] is the continuation that a suspend lambda's compiled
 * form takes; a new coroutine starts without one.
 */
class NamesCoroutine(
    private val presenter: NamesPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = presenter.save()
}
