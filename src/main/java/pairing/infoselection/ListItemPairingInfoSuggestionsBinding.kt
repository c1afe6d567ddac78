/*
 * Holds one pairing suggestion row's views, found at construction, and in executeBindings copies
 * viewModel into them; with no viewModel the texts clear, the progress hides and the row stays
 * enabled.
 */
package pairing.infoselection

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.icabbi.callacarApp.booking.R

/**
 * The views of layout/list_item_pairing_info_suggestions, showing one [viewModel].
 */
internal class ListItemPairingInfoSuggestionsBinding(root: View) : ViewDataBinding(root) {
    /**
     * The !! throws at construction if the layout lacks the id.
     */
    val vehicleTitle: TextView = root.findViewById<TextView>(R.id.vehicle_title)!!
    val driverVehicleInfo: TextView = root.findViewById<TextView>(R.id.driver_vehicle_info)!!
    val confirmingProgress: ProgressBar = root.findViewById<ProgressBar>(R.id.confirming_progress)!!

    var viewModel: PairingInfoSuggestionsItemViewModel? = null

    override fun executeBindings() {
        val item = viewModel
        vehicleTitle.text = item?.vehicleTitle
        driverVehicleInfo.text = item?.driverVehicleInfo?.text
        confirmingProgress.visibility = if (item?.isConfirmingPairing == true) View.VISIBLE else View.GONE
        // Only an explicit false disables the row; null keeps it enabled.
        mRoot.isEnabled = item?.isClickable != false
    }
}
