package language

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import names.profilePreferences
import names.profileValue

/**
 * The communication language screen's presenter: [onSelect] keeps the [language] chosen in the
 * user's profile.
 */
class LanguagePresenter(application: Application) : AndroidViewModel(application) {
    val language = profileValue(application, "communication_language")
    @JvmField val onSelect = {
        profilePreferences(getApplication()).edit().putString("communication_language", language.value).apply()
    }
}
