package com.icabbi.core.domain.model.booking

import faremodel.Fare

/**
 * One offer for the trip: a vehicle type with its seats, ETA in minutes and fare.
 */
data class DomainOffer(
    val id: String,
    val name: String,
    val seats: Int,
    val eta: Int?,
    val isAccessible: Boolean,
    val fare: Fare?
)
