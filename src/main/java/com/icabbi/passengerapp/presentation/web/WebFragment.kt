package com.icabbi.passengerapp.presentation.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.wiring.ClickHandler
import app.wiring.actionButton

/**
 * A web page with a button that reloads it.
 */
class WebFragment : Fragment() {
    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(actionButton(ClickHandler(this@WebFragment)))
            webView = WebView(context).also(::addView)
        }

    fun reload() = webView.reload()

    companion object {
        const val ARG_ID = 20
    }
}
