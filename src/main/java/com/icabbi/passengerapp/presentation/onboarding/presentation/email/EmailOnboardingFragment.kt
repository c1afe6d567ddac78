/*
 * Email onboarding fragment laid out as a column. A continue button's clicks go to a ClickHandler
 * built around this fragment, and below it is a field bound to the presenter's email.
 */
package com.icabbi.passengerapp.presentation.onboarding.presentation.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.wiring.BaseFragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import app.wiring.column
import com.icabbi.callacarApp.R
import emailonboarding.EmailOnboardingPresenter

/**
 * The email onboarding screen; its button moves to step 2 and submits the email.
 */
class EmailOnboardingFragment : BaseFragment<EmailOnboardingPresenter>(EmailOnboardingPresenter::class.java) {
    /**
     * presenter comes from BaseFragment and is typed by the class given to its constructor.
     * field() binds the input to presenter.email.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        column(actionButton(R.string.button_continue, ClickHandler(this)), field(presenter.email))
}
