package modules

import android.content.Context
import core.auth.AuthStorage

/**
 * Provides what the app keeps on the device.
 */
class StorageModule {
    fun authStorage(context: Context) = AuthStorage(context.getSharedPreferences("auth", Context.MODE_PRIVATE))
}
