package app.layout

import android.content.Context

/**
 * A hook the application runs on its context when it starts, and on each context it is asked to
 * check.
 */
interface ContextHook {
    fun onInit(context: Context)
    fun validateContext(context: Context)
}
