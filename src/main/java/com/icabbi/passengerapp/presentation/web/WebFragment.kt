/*
 * Fragment holding a reload button, clicked through a ClickHandler around this fragment, and a
 * WebView. The WebView loads the URL given by the app module's web_page_url setting, with
 * R.string.web_page_url passed alongside.
 */
package com.icabbi.passengerapp.presentation.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.wiring.ClickHandler
import app.wiring.appComponent
import app.wiring.actionButton
import app.wiring.column
import com.icabbi.callacarApp.R

/**
 * A web page with a button that reloads it.
 */
class WebFragment : Fragment() {
    /**
     * webView is assigned in onCreateView, so calling reload before the view exists throws.
     */
    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = column(
        actionButton(R.string.button_reload, ClickHandler(this)),
        WebView(requireContext()).also { webView = it; it.loadUrl(it.context.appComponent.appModule.setting("web_page_url", R.string.web_page_url)) }
    )

    /**
     * This reloads whatever page the WebView currently shows, which need not be the first URL.
     */
    fun reload() = webView.reload()
}
