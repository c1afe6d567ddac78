package com.icabbi.passengerapp.presentation.settings.presentation.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import settings.SettingsPresenter

/**
 * The user settings screen; its button opens the settings.
 */
class UserSettingsFragment : BaseFragment<SettingsPresenter>(SettingsPresenter::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(ClickHandler(this))

    companion object {
        const val ARG_ID = 18
    }
}
