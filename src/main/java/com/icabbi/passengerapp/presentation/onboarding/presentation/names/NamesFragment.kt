/*
 * Onboarding names fragment: a column of a save button, whose click goes to a ClickHandler around
 * this fragment, and two fields bound to the presenter.
 */
package com.icabbi.passengerapp.presentation.onboarding.presentation.names

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import app.wiring.column
import com.icabbi.callacarApp.R
import names.NamesPresenter

/**
 * The onboarding's names screen; its button submits the names.
 */
class NamesFragment : BaseFragment<NamesPresenter>(NamesPresenter::class.java) {
    /**
     * The first-name field comes before the last-name field, both directly below the button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        column(actionButton(R.string.button_save, ClickHandler(this)), field(presenter.firstName), field(presenter.lastName))
}
