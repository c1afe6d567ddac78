package app.wiring

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import com.icabbi.callacarApp.R

/**
 * Asks for the flight number of a pickup at an airport: saved with the text entered, or skipped.
 */
class FlightNumberDialog(
    val onSave: (String) -> Unit,
    val onSkip: () -> Unit,
    val onShown: () -> Unit,
    val onCancel: () -> Unit,
    val onDismissed: () -> Unit
) {
    fun show(context: Context): AlertDialog {
        val input = EditText(context)
        return AlertDialog.Builder(context)
            .setTitle(R.string.offers_screen_flight_number_title)
            .setView(input)
            .setPositiveButton(R.string.offers_screen_flight_number_save) { _, _ -> onSave(input.text.toString()) }
            .setNegativeButton(R.string.offers_screen_flight_number_skip) { _, _ -> onSkip() }
            .setOnCancelListener { onCancel() }
            .setOnDismissListener { onDismissed() }
            .create().apply { setOnShowListener { onShown() }; show() }
    }
}
