/*
 * Two location kinds, whose constants are named in lowercase.
 */
package com.icabbi.core.data.model.address

enum class LocationType { airport, address }
