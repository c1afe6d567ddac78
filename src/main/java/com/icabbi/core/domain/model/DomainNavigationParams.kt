package com.icabbi.core.domain.model

/**
 * What a screen needs to be opened with.
 */
sealed class DomainNavigationParams {
    /** Creating a favourite from an address. */
    data class CreateFavourite(val address: String, val latitude: Double, val longitude: Double) :
        DomainNavigationParams()
}
