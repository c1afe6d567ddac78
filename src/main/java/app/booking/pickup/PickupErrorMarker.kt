/*
 * Marker with no data, posted to pickupErrorLiveData to signal a pickup error.
 */
package app.booking.pickup

internal object PickupErrorMarker
