package app.errors

import errors.DataError

/**
 * Why the app could not give or do what was asked: the same error a data call fails with, so that
 * a DataResult can carry it.
 */
typealias DomainError = DataError
