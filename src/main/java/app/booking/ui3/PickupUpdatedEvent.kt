/*
 * Carries one flag, and data-class equality compares just that flag.
 */
package app.booking.ui3

internal data class PickupUpdatedEvent(val canShowDriversAroundMe: Boolean)
