/*
 * Builds the ride screens in code, without layouts. RideFragment shows the polled ride,
 * CancellationReasonsFragment lists the reasons, and RatingFragment collects stars and a comment.
 * Each screen observes its view model's LiveData on the view lifecycle and starts its load from
 * onCreateView, so every new view starts a new load. RideScreen gives them the factory field, a
 * button helper and closeRide, which pops the activity's back stack and reloads the map's primary
 * chip.
 */
package app.ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.rating.RatingViewModel
import app.rating.SendButtonClickTask
import app.rating.SendRatingTask
import app.wiring.ViewModelFragment
import cancellation.CancellationReason
import cancellation.CancellationReasonItem
import com.icabbi.booking.presentation.BookingActivity
import com.icabbi.callacarApp.R
import app.wiring.column
import databinding.CancellationReasonItemWithTextCellBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A screen of a ride, its view model built by the factory the app gives it. */
abstract class RideScreen<T : ViewModel>(viewModelClass: Class<T>) : ViewModelFragment<T>(viewModelClass) {
    /**
     * Lateinit: the view model factory is read from here, so it must be assigned before the view
     * model is first requested, or the read throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getDefaultViewModelProviderFactory() = viewModelFactory

    /**
     * Built on the fragment's context, so it is only called while the fragment is attached.
     */
    fun button(text: String, onClick: () -> Unit) = Button(context).apply { this.text = text; setOnClickListener { onClick() } }

    /** Leaves the ride for the booking map, whose chip shows what is left. */
    fun closeRide() {
        (activity as? BookingActivity)?.run { supportFragmentManager.popBackStack(); viewModel.loadPrimaryChip() }
    }
}

/** The ride in progress, polled while shown; with none left, the map. */
class RideFragment : RideScreen<RideViewModel>(RideViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val label = TextView(context)
        viewModel.ride.observe(viewLifecycleOwner) {
            // Null means the poll found no active booking, so the screen leaves for the map.
            if (it == null) closeRide() else label.text = getString(R.string.ride_screen_label_ride, it.status, it.vehicle, it.eta)
        }
        // Each new view restarts polling; track cancels the earlier loop first.
        viewModel.track()
        return column(label, button(getString(R.string.ride_screen_button_cancel), viewModel::goToCancellation))
    }
}

/** The API's reasons to cancel the ride; one asking for the rider's words needs its text row filled. */
class CancellationReasonsFragment : RideScreen<RideViewModel>(RideViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = column()
        viewModel.reasons.observe(viewLifecycleOwner) {
            it.forEach { option ->
                val item = CancellationReasonItem(CancellationReasonItemWithTextCellBinding.inflate(inflater, container))
                val field = item.binding.cancellationReasonItemWithTextCellCustomReasonText
                list.addView(button(option.label) {
                    // A reason without text sends null. A reason with text is sent only when its
                    // field is not blank. For example, withText with "  " in the field gives
                    // isBlank true, so nothing is sent and the error is shown instead.
                    val text = field.text.toString().takeIf { option.withText }
                    if (text?.isBlank() != true) return@button viewModel.cancel(CancellationReason(option, text))
                    item.bind(text, true)
                    field.error = getString(R.string.cancellation_reasons_error_text)
                })
                // Only reasons that take text add their input row, placed after their button.
                if (option.withText) list.addView(item.itemView)
            }
        }
        // Called after the observer is in place, so the posted reasons reach it once the view is
        // started.
        viewModel.loadReasons()
        return list
    }
}

/** The finished ride's rating, sent once stars are given. */
class RatingFragment : RideScreen<RatingViewModel>(RatingViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val subtitle = TextView(context)
        val stars = RatingBar(context).apply { layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT) }
        val comment = EditText(context)
        val send = button(getString(R.string.ride_rating_button_send)) {
            // Both tasks run in order on IO in the view model scope, so the send is not tied to
            // this view.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SendButtonClickTask(viewModel).run()
                // Stars and comment are read at tap time, the comment as a string of the field's
                // current text.
                SendRatingTask(viewModel, stars.rating, "${comment.text}").run()
            }
        }
        viewModel.content.observe(viewLifecycleOwner) { subtitle.text = it.content; subtitle.isVisible = it.isContentVisible }
        // Send is enabled only for a rating above zero: 0.5 enables it and 0 disables it.
        viewModel.rating.observe(viewLifecycleOwner) { stars.rating = it; viewModel.sendEnabled.value = it > 0 }
        // Text is set only when it differs, so the watcher below, which writes comment back, does
        // not loop or reset the cursor on each key.
        viewModel.comment.observe(viewLifecycleOwner) { if ("${comment.text}" != it) comment.setText(it) }
        viewModel.sendEnabled.observe(viewLifecycleOwner) { send.isEnabled = it }
        stars.setOnRatingBarChangeListener { _, rating, _ -> viewModel.rating.value = rating }
        comment.doAfterTextChanged { viewModel.comment.value = "$it" }
        // Called after all observers are set, so the first values fill the views.
        viewModel.load()
        return column(subtitle, stars, comment, send, button(getString(R.string.pickup_screen_rating_dismiss), viewModel::requestDismiss))
    }
}
