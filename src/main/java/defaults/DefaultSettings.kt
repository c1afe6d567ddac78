package defaults

import config.Settings

/**
 * The settings that the app runs with.
 */
object DefaultSettings {
    @JvmField
    var current = Settings()
}
