package app.time

import org.threeten.bp.ZonedDateTime

/**
 * A moment with its time zone, as the booking screens' date pickers give it.
 */
typealias DateTime = ZonedDateTime
