/*
 * Four delivery kinds, whose constants are named in lowercase.
 */
package com.icabbi.core.data.model.booking.local

enum class DeliveryType { grocery, pharmacy, restaurant, other }
