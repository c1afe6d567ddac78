/*
 * Data class, so two events with the same field type compare equal.
 */
package app.booking.ui3

import com.icabbi.core.presentation.AddressFieldType

internal data class OnMarkerSelectedEvent(val addressFieldType: AddressFieldType)
