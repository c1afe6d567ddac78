package editnames

import android.app.Application
import names.NamesPresenter

/**
 * The profile's name editor: [onSave] keeps the names edited.
 */
class EditNamesPresenter(application: Application) : NamesPresenter(application) {
    @JvmField val onSave = { save() }
}
