package app.booking.ui3

/**
 * There is coverage in the current location.
 */
internal object CoverageAvailableState : BookingState()
