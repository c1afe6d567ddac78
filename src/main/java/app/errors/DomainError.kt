package app.errors

/**
 * Why the app could not give or do what was asked.
 */
data class DomainError(val message: String)
