package com.icabbi.passengerapp.presentation.profile.presentation.usercommunicationlanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import app.wiring.column
import com.icabbi.callacarApp.R
import language.LanguagePresenter

/**
 * The communication language screen; its button selects the language chosen.
 */
class UserCommunicationLanguageFragment : BaseFragment<LanguagePresenter>(LanguagePresenter::class.java) {
    /**
     * A column of the save button followed by one RadioButton per entry in
     * R.array.communication_languages, spread in as varargs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        column(actionButton(R.string.button_save, ClickHandler(this)), *resources.getStringArray(R.array.communication_languages).map { language ->
            RadioButton(requireContext()).apply {
                text = language
                // Each button is checked exactly when the presenter's value equals its label. So
                // at most one is checked, unless the array repeats a label, and none is checked
                // when the value matches no entry.
                presenter.language.observe(viewLifecycleOwner) { isChecked = it == language }
                // A tap writes the label to the presenter, and the observers above then recheck
                // every button.
                setOnClickListener { presenter.language.value = language }
            }
        }.toTypedArray())
}
