package diagnostics

import android.util.Log

/**
 * The tracker's own log; messages are format strings with their arguments.
 */
object DiagnosticLog {
    @JvmStatic
    fun error(tag: String, message: String, vararg args: Any?) {
        Log.e(tag, String.format(message, *args))
    }
}
