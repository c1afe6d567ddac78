package com.icabbi.core.presentation

/**
 * The address field a step or a marker refers to.
 */
enum class AddressFieldType {
    PICKUP,
    DESTINATION
}
