/*
 * Writes each message to the Android log at debug level under its tag.
 */
package logging

import android.util.Log

/**
 * The app's log.
 */
object AppLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
