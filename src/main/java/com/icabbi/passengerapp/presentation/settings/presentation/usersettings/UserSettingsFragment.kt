/*
 * Settings fragment whose view is a single button, clicked through a ClickHandler around this
 * fragment. Each emission of the presenter's open starts the intent from appSettingsIntent.
 */
package com.icabbi.passengerapp.presentation.settings.presentation.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.nav.appSettingsIntent
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import com.icabbi.callacarApp.R
import settings.SettingsPresenter

/**
 * The user settings screen; its button opens the settings.
 */
class UserSettingsFragment : BaseFragment<SettingsPresenter>(SettingsPresenter::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(R.string.button_open_settings, ClickHandler(this)).also {
            // The emitted value is ignored: any emission, observed for the view's lifetime, starts
            // the settings activity.
            presenter.open.observe(viewLifecycleOwner) { startActivity(appSettingsIntent(requireContext())) }
        }
}
