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
    /** Shows the dialog; Save takes only a text that [isFlightNumber]. */
    fun show(context: Context, isFlightNumber: (String) -> Boolean): AlertDialog {
        val input = EditText(context)
        return AlertDialog.Builder(context)
            .setTitle(R.string.offers_screen_flight_number_title)
            .setView(input)
            .setPositiveButton(R.string.offers_screen_flight_number_save, null)
            .setNegativeButton(R.string.offers_screen_flight_number_skip) { _, _ -> onSkip() }
            .setOnCancelListener { onCancel() }
            .setOnDismissListener { onDismissed() }
            .create().apply {
                setOnShowListener {
                    onShown()
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        val text = input.text.toString()
                        if (isFlightNumber(text)) onSave(text).also { dismiss() }
                    }
                }
                show()
            }
    }
}
