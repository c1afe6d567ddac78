/*
 * Open base type that the coverage and loading state objects extend.
 */
package app.booking.ui3

internal open class BookingState
