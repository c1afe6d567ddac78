/*
 * Converts between LocationType and PlaceType in both directions, carrying only the airport value;
 * every other value, including null, becomes null.
 */
package app.mapping

import com.icabbi.core.data.model.address.LocationType

import place.PlaceType

fun LocationType?.toPlaceType() =
    if (this == LocationType.airport) PlaceType.AIRPORT else null

fun PlaceType?.toLocationType() =
    if (this == PlaceType.AIRPORT) LocationType.airport else null
