package app.booking.pickup

import markers.DriverMarker

/** The account switch chip; the two names are one class. */
typealias PickupSwitchAccountState = PickupSwitchAccountViewModel

/** The drivers to show around the pickup. */
internal data class DriversAroundMeState(val drivers: List<DriverMarker>)
