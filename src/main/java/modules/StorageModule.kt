package modules

/**
 * Provides the app component's storage bindings.
 */
class StorageModule
