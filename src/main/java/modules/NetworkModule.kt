package modules

/**
 * Provides the app component's network bindings.
 */
class NetworkModule
