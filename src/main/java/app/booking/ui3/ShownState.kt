/*
 * Plain singleton marker that does not extend BookingState.
 */
package app.booking.ui3

internal object ShownState
