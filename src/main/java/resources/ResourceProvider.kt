package resources

import android.content.Context

/**
 * Reads the app's resources for view models, which hold no context of their own.
 */
class ResourceProvider(private val context: Context) {
    fun getString(id: Int, vararg args: Any): String = context.getString(id, *args)
}
