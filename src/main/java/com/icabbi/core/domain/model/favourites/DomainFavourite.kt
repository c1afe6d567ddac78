package com.icabbi.core.domain.model.favourites

import app.model.Address

/**
 * An address the passenger saved under a name.
 */
data class DomainFavourite(val id: String, val name: String?, val type: DomainFavouriteType, val address: Address)

/** What a favourite stands for; UNKNOWN is a type this app does not know. */
enum class DomainFavouriteType { HOME, WORK, CUSTOM, UNKNOWN }
