/*
 * Holds the navigation argument that names which address field starts focused. It is read back
 * from a Bundle under the EXTRA_FOCUSED_FIELD key and defaults to PICKUP when that key is absent.
 */
package app.pickupaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.icabbi.core.presentation.AddressFieldType
import java.io.Serializable

class PickupAddressArgs(
    val focusedField: AddressFieldType = AddressFieldType.PICKUP
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickupAddressArgs {
            // The class loader is set before any read so the stored field type can be unmarshalled
            // from the bundle.
            bundle.classLoader = PickupAddressArgs::class.java.classLoader
            val __focusedField : AddressFieldType
            if (bundle.containsKey("EXTRA_FOCUSED_FIELD")) {
                // AddressFieldType is checked by reflection; if it is neither Parcelable nor
                // Serializable, the argument cannot be read and an UnsupportedOperationException
                // is thrown.
                if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
                    // A key that is present but holds null is rejected with
                    // IllegalArgumentException instead of falling back to PICKUP.
                    __focusedField = bundle.get("EXTRA_FOCUSED_FIELD") as AddressFieldType?
                        ?: throw IllegalArgumentException("Argument \"EXTRA_FOCUSED_FIELD\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AddressFieldType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __focusedField = AddressFieldType.PICKUP
            }
            return PickupAddressArgs(__focusedField)
        }
    }

    /**
     * Equality and hashCode depend only on focusedField, so two args that name the same field are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupAddressArgs) return false

        if (focusedField != other.focusedField) return false

        return true
    }

    override fun hashCode(): Int {
        return focusedField.hashCode()
    }

    override fun toString(): String {
        return "PickupAddressFragmentArgs(EXTRAFOCUSEDFIELD=$focusedField)"
    }
}
