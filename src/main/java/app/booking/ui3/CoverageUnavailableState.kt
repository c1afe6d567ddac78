package app.booking.ui3

/**
 * There is no coverage in the current location.
 */
internal object CoverageUnavailableState : BookingState()
