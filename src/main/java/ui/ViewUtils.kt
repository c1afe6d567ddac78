package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.time.DateTime

/**
 * Moves the keyboard focus, shows or hides the soft keyboard, and formats what views show.
 */
object ViewUtils {
    /** Gives the view the focus and opens the keyboard on it. */
    @JvmStatic
    fun focusInput(view: View) {
        view.requestFocus()
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Closes the keyboard that the view's window shows. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The subtitle that [formatter] makes of a date and an address, or null when either is missing.
     */
    fun formatSubtitle(date: DateTime?, address: String?, formatter: (DateTime, String) -> String): String? =
        if (date == null || address == null) null else formatter(date, address)

    private fun inputMethodManager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
