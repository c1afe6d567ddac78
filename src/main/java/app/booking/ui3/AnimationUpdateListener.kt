/*
 * Drives one of two targets from a ValueAnimator, picked by the constructor used: a map marker
 * fades as its alpha follows the animated fraction, or the activity's primary chip takes the
 * animated value as its width. The other target stays null and is skipped.
 */
package app.booking.ui3

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.google.android.gms.maps.model.Marker
import com.icabbi.booking.presentation.BookingActivity

internal class AnimationUpdateListener: ValueAnimator.AnimatorUpdateListener {

    private val marker: Marker?

    private val activity: BookingActivity?

    internal constructor(marker: Marker) {
        this.marker = marker
        activity = null
    }

    internal constructor(activity: BookingActivity) {
        this.activity = activity
        marker = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        marker?.alpha = animation.animatedFraction
        activity?.let {
            // The animator must produce Int values; any other type makes this cast throw.
            val value = animation.animatedValue as Int
            it.binding.primaryChip.layoutParams =
                (it.binding.primaryChip.layoutParams as FrameLayout.LayoutParams).apply {
                    width = value
                }
        }
    }
}
