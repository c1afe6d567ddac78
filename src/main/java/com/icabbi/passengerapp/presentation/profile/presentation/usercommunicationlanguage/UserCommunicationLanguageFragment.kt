package com.icabbi.passengerapp.presentation.profile.presentation.usercommunicationlanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import language.LanguagePresenter

/**
 * The communication language screen; its button selects the language chosen.
 */
class UserCommunicationLanguageFragment : BaseFragment<LanguagePresenter>(LanguagePresenter::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(ClickHandler(this))

    companion object {
        const val ARG_ID = 16
    }
}
