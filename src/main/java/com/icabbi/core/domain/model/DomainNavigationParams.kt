package com.icabbi.core.domain.model

import java.io.Serializable

/**
 * What a screen needs to be opened with; it travels in the screen's arguments.
 */
sealed class DomainNavigationParams : Serializable {
    /** Creating a favourite from an address. */
    data class CreateFavourite(val address: String, val latitude: Double, val longitude: Double) :
        DomainNavigationParams()
}
