package app.data

import app.errors.DomainError

/**
 * A fetched value, the error that stopped the fetch, or Empty when there was nothing to fetch.
 */
sealed class FetchResult<out T> {
    data class Success<out T>(val value: T) : FetchResult<T>()
    data class Error(val error: DomainError) : FetchResult<Nothing>()
    object Empty : FetchResult<Nothing>()
}
