package base

import android.app.Application

/**
 * The application class the app's generated base extends.
 */
abstract class BaseApplication : Application()
