package modules

/**
 * Provides the app component's repository bindings.
 */
class RepositoryModule
