/*
 * Profile name-editing fragment built as a column. A save button's clicks go to a ClickHandler
 * around this fragment, followed by fields bound to the presenter's first and last name.
 */
package com.icabbi.passengerapp.presentation.profile.presentation.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import app.wiring.column
import com.icabbi.callacarApp.R
import editnames.EditNamesPresenter

/**
 * The profile's name editor; its button saves the names.
 */
class EditNamesFragment : BaseFragment<EditNamesPresenter>(EditNamesPresenter::class.java) {
    /**
     * The fields are two-way bound only through field(); this fragment keeps no other state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        column(actionButton(R.string.button_save, ClickHandler(this)), field(presenter.firstName), field(presenter.lastName))
}
