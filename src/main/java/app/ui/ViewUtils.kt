package app.ui

import app.time.DateTime

object ViewUtils {
    /**
     * The subtitle that [formatter] makes of a date and an address, or null when either is missing.
     */
    fun formatSubtitle(date: DateTime?, address: String?, formatter: (DateTime, String) -> String): String? =
        if (date == null || address == null) null else formatter(date, address)
}
