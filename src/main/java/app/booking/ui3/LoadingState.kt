/*
 * Singleton BookingState for the loading case, carrying no progress data.
 */
package app.booking.ui3

internal object LoadingState : BookingState()
