package app.model

import bookingmodel.Booking

/**
 * The passenger's ride in progress: the active booking it carries out.
 */
data class Ride(val booking: Booking)
