/*
 * Inflates the booking map screen's layout and looks its views up once, as the object is built;
 * the private constructor leaves inflate as the only way to get one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.MapView
import com.icabbi.callacarApp.R

/**
 * The views of activity_booking that the booking map screen uses.
 */
class ActivityBookingBinding private constructor(val root: View) {
    val map: MapView = root.findViewById<MapView>(R.id.map)
    val primaryChip: View = root.findViewById<View>(R.id.primaryChip)
    val primaryChipIcon: ImageView = root.findViewById<ImageView>(R.id.primaryChipIcon)
    val primaryChipLabel: TextView = root.findViewById<TextView>(R.id.primaryChipLabel)
    val coverageLoading: View = root.findViewById<View>(R.id.coverageLoading)

    companion object {
        // No parent is given, so the root is left unattached and the layout params written on it
        // in the layout are dropped.
        fun inflate(inflater: LayoutInflater): ActivityBookingBinding =
            ActivityBookingBinding(inflater.inflate(R.layout.activity_booking, null, false))
    }
}
