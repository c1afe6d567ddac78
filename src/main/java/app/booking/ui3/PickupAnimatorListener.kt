/*
 * When the chip animation starts, hides and blanks the primary chip's label and removes its click
 * listener, so the chip can't be tapped mid-animation. Only the start is handled.
 */
package app.booking.ui3

import android.animation.Animator
import android.view.View
import app.common.SimpleAnimatorListener
import com.icabbi.booking.presentation.BookingActivity

internal class PickupAnimatorListener(private val activity: BookingActivity) : SimpleAnimatorListener() {

    override fun onAnimationStart(animation: Animator?) {
        activity.binding.primaryChipLabel.visibility = View.INVISIBLE
        activity.binding.primaryChipLabel.text = ""
        activity.binding.primaryChip.setOnClickListener(null)
    }
}
