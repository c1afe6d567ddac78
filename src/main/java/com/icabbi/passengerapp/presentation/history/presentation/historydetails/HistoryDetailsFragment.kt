/*
 * Past-booking details fragment whose whole view is one back-labelled button. Its click goes to a
 * ClickHandler built around this fragment.
 */
package com.icabbi.passengerapp.presentation.history.presentation.historydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.wiring.ClickHandler
import app.wiring.actionButton
import com.icabbi.callacarApp.R

/**
 * A past booking's details; the back button goes back.
 */
class HistoryDetailsFragment : Fragment() {
    /**
     * Nothing is inflated, so the inflater and container go unused and the button is the root
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        actionButton(R.string.button_back, ClickHandler(this))
}
