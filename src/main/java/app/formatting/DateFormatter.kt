package app.formatting

import app.time.DateTime
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats a date and time for display, such as "Mon 3 Jun, 14:30".
 */
class DateFormatter(pattern: String = "EEE d MMM, HH:mm", locale: Locale = Locale.getDefault()) {
    private val formatter = DateTimeFormatter.ofPattern(pattern, locale)

    fun format(date: DateTime): String = formatter.format(date)
}
