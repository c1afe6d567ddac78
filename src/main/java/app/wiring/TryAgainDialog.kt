package app.wiring

import android.app.AlertDialog
import android.content.Context
import com.icabbi.callacarApp.R

/**
 * Tells that the last step failed and can be tried again.
 */
class TryAgainDialog {
    fun show(context: Context): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.offers_screen_try_again)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
