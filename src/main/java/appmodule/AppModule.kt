package appmodule

import android.app.Application
import app.layout.ContextValidator
import app.layout.WindowLayoutListener
import app.layoutdispatch.LayoutEventDispatcher
import com.icabbi.callacarApp.R
import config.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import network.NetworkSettings

/**
 * Provides the application, the parts of its start and its settings.
 */
class AppModule(val application: Application) {
    fun contextHook() = ContextValidator()
    fun layoutEventDispatcher() = LayoutEventDispatcher()
    fun windowLayoutListener() = WindowLayoutListener()

    /** Work that lives as long as the app, started on the main thread. */
    fun appScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The one place of the app's settings: the string resource [id], or the system property [name]
     * when a run sets one (so that a run can point the app at a server of its own).
     */
    fun setting(name: String, id: Int): String = System.getProperty(name) ?: application.getString(id)

    fun networkSettings() = NetworkSettings(
        setting("api_base_url", R.string.api_base_url),
        setting("auth_server_url", R.string.auth_server_url)
    )

    fun collectorUrl() = setting("analytics_collector_url", R.string.analytics_collector_url)

    fun uploadSettings() = Settings(mapOf(Settings.EVENTS_BACKEND to setting("event_upload_url", R.string.event_upload_url)))
}
