package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Moves the keyboard focus and shows or hides the soft keyboard.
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

    private fun inputMethodManager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
