package appmodule

import android.app.Application
import app.layout.ContextValidator
import app.layout.WindowLayoutListener
import app.layoutdispatch.LayoutEventDispatcher

/**
 * Provides the application and the parts of its start.
 */
class AppModule(val application: Application) {
    fun contextHook() = ContextValidator()
    fun layoutEventDispatcher() = LayoutEventDispatcher()
    fun windowLayoutListener() = WindowLayoutListener()
}
