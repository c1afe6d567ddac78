/*
 * Builds and shows an alert offering native pay, passing each button press, the cancel, the
 * dismissal and the showing to its own callback.
 */
package app.wiring

import android.app.AlertDialog
import android.content.Context
import com.icabbi.callacarApp.R

/**
 * Offers to pay with Google Pay.
 */
class NativePayDialog(
    val onAccepted: () -> Unit,
    val onDeclined: () -> Unit,
    val onShown: () -> Unit,
    val onCancel: () -> Unit,
    val onDismissed: () -> Unit
) {
    /**
     * The listener for showing is set before show(), so onShown runs for this showing; the built
     * dialog is returned already on screen.
     */
    fun show(context: Context): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.offers_screen_native_pay_message)
        .setPositiveButton(R.string.offers_screen_native_pay_accept) { _, _ -> onAccepted() }
        .setNegativeButton(R.string.offers_screen_native_pay_decline) { _, _ -> onDeclined() }
        .setOnCancelListener { onCancel() }
        .setOnDismissListener { onDismissed() }
        .create().apply { setOnShowListener { onShown() }; show() }
}
