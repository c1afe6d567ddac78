/*
 * Stateless singleton BookingState for the empty case, compared by identity.
 */
package app.booking.ui3

internal object EmptyState : BookingState()
