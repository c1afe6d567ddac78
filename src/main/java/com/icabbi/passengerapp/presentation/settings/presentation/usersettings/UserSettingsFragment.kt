package com.icabbi.passengerapp.presentation.settings.presentation.usersettings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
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
            presenter.open.observe(viewLifecycleOwner) { startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().packageName))) }
        }

    companion object {
        const val ARG_ID = 18
    }
}
