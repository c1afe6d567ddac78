package com.icabbi.core.presentation

import android.app.Application

/**
 * A view model of a screen that tells it when it starts, when back is pressed and when its data
 * should be loaded again.
 */
open class BaseViewModel(application: Application) : app.base.BaseViewModel(application) {

    open fun onStart() {}

    open fun onBackPressed() {}

    open fun refresh() {}
}
