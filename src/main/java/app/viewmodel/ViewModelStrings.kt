/*
 * Resolves string resources through the application that an AndroidViewModel holds, so a view
 * model needs no other Context.
 */
package app.viewmodel

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * Reads a view model's strings from its application's resources.
 */
object ViewModelStrings {
    fun getString(viewModel: AndroidViewModel, @StringRes id: Int): String =
        viewModel.getApplication<Application>().getString(id)

    /**
     * The resource's format specifiers are filled from args in order.
     */
    fun getFormattedString(viewModel: AndroidViewModel, @StringRes id: Int, vararg args: Any?): String =
        viewModel.getApplication<Application>().getString(id, *args)
}
