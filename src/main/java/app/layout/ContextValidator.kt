/*
 * Implements both ContextHook callbacks as no-ops that accept any context.
 */
package app.layout

import android.content.Context

class ContextValidator : ContextHook {
    override fun onInit(context: Context) = Unit
    override fun validateContext(context: Context) = Unit
}
