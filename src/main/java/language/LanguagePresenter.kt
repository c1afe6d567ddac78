package language

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import functions.Action
import names.profilePreferences

/**
 * The communication language screen's presenter: [onSelect] keeps the [language] chosen in the
 * user's profile.
 */
class LanguagePresenter(application: Application) : AndroidViewModel(application) {
    val language = MutableLiveData<String>()
    @JvmField val onSelect = Action {
        profilePreferences(getApplication()).edit().putString("communication_language", language.value).apply()
    }
}
