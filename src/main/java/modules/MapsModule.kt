package modules

/**
 * Provides the app component's maps bindings.
 */
class MapsModule
